/*
 * Decides on each screen, cover and unlock broadcast whether to put up a lock or unlock screen,
 * and keeps LockStateMonitor's state current. On screen-on during charging and outside a call, it
 * posts one of three launchers 2000 ms later, chosen in turn by the boost-charging preference, the
 * backup stage, and a start/end hour window. Cover-closed events send a finish broadcast.
 * User-present posts the unlock activity 3000 ms later once a day has passed since first start.
 */
package com.to.optimizer.battery.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.to.optimizer.battery.ads.ServerTimeSync;
import com.to.optimizer.battery.common.util.AppConfig;

/**
 * Receives screen on/off, user present, and cover state events
 */
class ScreenStateReceiver extends BroadcastReceiver {

    final LockStateMonitor monitor;
    final LockStateMonitor outer;

    ScreenStateReceiver(LockStateMonitor outer, LockStateMonitor monitor) {
        this.outer = outer;
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            monitor.screenOn = true;
            boolean boostCharging = (Boolean) AppConfig.getPreference(context, "config",
                    "boost_charging", Boolean.class, false);
            int stage = AppConfig.getBoostChargingBackup(context);
            if (monitor.service.isCharging() && !monitor.isInCall()) {
                if (boostCharging) {
                    // new Handler() binds to the looper of the thread running onReceive, so the
                    // launcher runs on that thread after the delay.
                    new Handler().postDelayed(new BoostLockLauncher(this, context), 2000);
                } else if (stage == 1) {
                    new Handler().postDelayed(new LevelLockLauncher(this, context), 2000);
                } else {
                    if (AppConfig.isNetworkAvailable(context)) {
                        int start = AppConfig.getBoostChargingStart(context);
                        int end = AppConfig.getBoostChargingEnd(context);
                        // Equal start and end mean there is no window, so nothing is scheduled.
                        // The sync starts before the delayed check reads the hour, and end is
                        // passed as the upper bound with start as the lower.
                        if (start != end) {
                            ServerTimeSync.getInstance(context).startSync();
                            new Handler().postDelayed(
                                    new ScheduledLockLauncher(this, context, end, start),
                                    2000);
                        }
                    }
                }
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            monitor.screenOn = false;
        } else if (action.equals("com.samsung.cover.OPEN")) {
            // A missing coverOpen extra reads as false, so the cover counts as closed and the
            // finish broadcast is sent.
            monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
            if (!monitor.coverOpen) {
                monitor.service.sendBroadcast(
                        new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        } else if (action.equals("com.samsung.ssrm.COVER_OPEN")) {
            monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
            if (!monitor.coverOpen) {
                monitor.service.sendBroadcast(
                        new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        } else if (action.equals("com.huawei.android.cover.STATE")) {
            monitor.coverOpen = intent.getBooleanExtra("coverOpen", false);
            if (!monitor.coverOpen) {
                monitor.service.sendBroadcast(
                        new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        } else if (action.equals("com.lge.android.intent.action.ACCESSORY_COVER_EVENT")) {
            // This action carries an int state in which 0 means open; a missing extra also reads
            // as 0, so it counts as open and nothing is sent.
            monitor.coverOpen = intent.getIntExtra(
                    "com.lge.intent.extra.ACCESSORY_COVER_STATE", 0) == 0;
            if (!monitor.coverOpen) {
                monitor.service.sendBroadcast(
                        new Intent("com.bat.battery.action_finish_quick_charging"));
            }
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            boolean boostCharging = (Boolean) AppConfig.getPreference(context, "config",
                    "boost_charging", Boolean.class, false);
            if (boostCharging || AppConfig.isLocalUnlocked(context)) {
                long timeout = (Long) AppConfig.getPreference(context, "config",
                        "first_start_time", Long.class, 0);
                // 1000*60*60*24 is 86,400,000 ms, one day. When first_start_time is unset, the
                // default 0 makes the difference the whole current time, so the check passes.
                if (System.currentTimeMillis() - timeout > 1000 * 60 * 60 * 24) {
                    new Handler().postDelayed(new UnlockActivityLauncher(this, context), 3000);
                }
            }
        }
    }
}

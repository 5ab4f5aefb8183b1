/*
 * Broadcast receiver owned by ChargeManager that turns battery, trickle-stop and close-dialog
 * broadcasts into state changes on its owner. On battery changes it first drives the full-charge
 * countdown from status and level. It then uses the plug type to update charging, and on a fresh
 * plug-in with a launcher in front it posts one of three delayed lock-screen launch tasks.
 * Countdown state is written back to the "countdown_timer_state" preference after each change so
 * it lasts across restarts.
 */
package com.to.optimizer.battery.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;

import com.to.optimizer.battery.ads.ServerTimeSync;

class ChargeReceiver extends BroadcastReceiver {
    
    final ChargeManager owner;
    
    ChargeReceiver(ChargeManager owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReceive(final Context context, Intent intent) {
        
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Missing extras default to 0, which counts as not charging, level 0 and unplugged.
            int status = intent.getIntExtra("status", 0);
            int level = intent.getIntExtra("level", 0);
            int plugged = intent.getIntExtra("plugged", 0);
            // Both charging and full count as on charge for the countdown logic; any other status
            // takes the else branch.
            if ((status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL)) {
                // The saved state is reloaded here, so a countdown already running from an earlier
                // broadcast is not started twice.
                owner.countingDown = (Boolean) AppConfig.getPreference(context, "config",
                        "countdown_timer_state", Boolean.class, Boolean.valueOf(false));
                // Example: at level 100 with no countdown saved, the timer starts and true is
                // saved; at level 95 the trickle is reset and false is saved; at 100 with a
                // countdown already running, nothing changes.
                if ((level == 100) && (!owner.countingDown)) {
                    owner.startCountdown();
                    AppConfig.setPreference(context, "config", "countdown_timer_state",
                            Boolean.valueOf(owner.countingDown));
                } else if (level != 100) {
                    owner.resetTrickle();
                    AppConfig.setPreference(context, "config", "countdown_timer_state",
                            Boolean.valueOf(owner.countingDown));
                }
            } else {
                // Off charge below 100 resets everything; at 100 only the running timer is
                // stopped, so the finished flag and notification stay as they are.
                if (level != 100) {
                    owner.resetTrickle();
                } else if (owner.timer != null) {
                    owner.timer.cancel();
                    owner.countingDown = false;
                }
                AppConfig.setPreference(context, "config", "countdown_timer_state",
                        Boolean.valueOf(owner.countingDown));
            }
            
            // Re-read on every battery broadcast so the check below sees the value the launch
            // tasks may have written.
            owner.lastChargeStatus = ChargePrefs.getPrefs(context).getInt("last_charge_status", 0);
            // Only AC, USB and wireless count as plugged; any other value, including 0, takes the
            // unplugged branch and clears last_charge_status.
            if ((plugged == BatteryManager.BATTERY_PLUGGED_AC)
                    || (plugged == BatteryManager.BATTERY_PLUGGED_USB)
                    || (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS)) {
                owner.charging = true;
                boolean boostCharging = ((Boolean) AppConfig.getPreference(context, "config",
                        "boost_charging", Boolean.class, Boolean.valueOf(false)))
                        .booleanValue();
                int boostChargingBackup = AppConfig.getBoostChargingBackup(context);
                // A status of 0 means no lock screen has been launched since the last unplug; the
                // launch tasks set it to 1, which stops repeats on later broadcasts while still
                // plugged.
                if (owner.lastChargeStatus == 0) {
                    // The launcher list is refreshed before the check so newly installed home apps
                    // are included.
                    owner.homePackages = owner.queryHomePackages();
                    if (owner.isHomeRunning()) {
                        // Priority order: boost_charging on wins, then the backup flag equal to 1,
                        // then, only with a network, the time-window task. Each is posted with a
                        // 2000 ms delay.
                        if (boostCharging) {
                            new Handler().postDelayed(new LockLaunchTask(context),
                                    2000L);
                        } else if (boostChargingBackup == 1) {
                            new Handler().postDelayed(new LockLaunchRetryTask(
                                    context), 2000L);
                        } else if (AppConfig.isNetworkAvailable(context)) {
                            int startHour = AppConfig.getBoostChargingStart(context);
                            int endHour = AppConfig.getBoostChargingEnd(context);
                            // Equal start and end hours launch nothing, so an unset window leaves
                            // the lock screen off.
                            if (startHour != endHour) {
                                ServerTimeSync.getInstance(context).startSync();
                                new Handler().postDelayed(
                                        new ConditionalLockLaunchTask(context, startHour, endHour),
                                        2000L);
                            }
                        }
                    }
                }
            } else {
                owner.charging = false;
                ChargePrefs.getPrefs(context).edit().putInt("last_charge_status", 0).commit();
            }
        } else if (action.equals("stop_trickle_action")) {
            // Stops only the flag and its saved copy; the timer object itself keeps running until
            // cancelled elsewhere.
            owner.countingDown = false;
            AppConfig.setPreference(context, "config", "countdown_timer_state",
                    Boolean.valueOf(owner.countingDown));
        } else if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            final String reason = intent.getStringExtra("reason");
            // Only the "homekey" reason of a close-dialogs broadcast sends the screen-boost
            // broadcast; other reasons and a missing reason do nothing.
            if ((reason != null) && (reason.equals("homekey"))) {
                context.sendBroadcast(new Intent("com.bat.battery.ACTION_SCREEN_BOOST"));
            }
        }
    }
}

/*
 * Process-wide tracker of charging state, created once per service through getInstance and dropped
 * again by release. It registers ChargeReceiver for battery, trickle-stop and close-dialog
 * broadcasts, and shares its fields with that receiver and with TrickleCountdownTimer: charging,
 * countingDown, finished and lastChargeStatus. When the battery is full, a 15-minute countdown
 * runs; each tick and the finish are sent as broadcasts and stored in the "config" preferences,
 * and resetTrickle clears that state. sendIntent is the single broadcast path, and on failure it
 * retries through a handler. isHomeRunning checks whether a launcher is in front, using the cached
 * list of home-screen packages.
 */
package com.to.optimizer.battery.common.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.to.optimizer.battery.common.BatterySupportService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChargeManager {

    private int lastLevel = -1;

    private Handler handler;

    /**
     * Single shared instance; getInstance keeps the service passed on the first call and ignores
     * the argument on later calls until release clears it.
     */
    private static ChargeManager instance = null;

    /**
     * Created at construction with a back reference to this manager, so the receiver can update
     * the package-private state fields directly.
     */
    private final BroadcastReceiver receiver = new ChargeReceiver(this);

    /**
     * 15 * 60000 ms is 900000 ms (15 minutes) with a tick every 30000 ms, so about 30 onTick calls
     * before onFinish.
     */
    TrickleCountdownTimer timer = new TrickleCountdownTimer(this, 15 * 60000,
            30000);

    /**
     * Mirrors the "countdown_timer_state" preference; ChargeReceiver reloads it from preferences
     * on each charging broadcast.
     */
    boolean countingDown = false;
    /**
     * Set true by TrickleCountdownTimer.onFinish and cleared by resetTrickle; both also write it
     * to "trickle_is_finish".
     */
    public boolean finished = false;

    boolean charging = false;

    /**
     * The service field must be assigned before the receiver is registered and before
     * queryHomePackages runs, because both use it.
     */
    private ChargeManager(BatterySupportService service) {
        IntentFilter intentFilter = new IntentFilter();
        this.service = service;
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction("stop_trickle_action");
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registering with ACTION_BATTERY_CHANGED also delivers the current sticky battery
        // broadcast, so ChargeReceiver runs once right away with the present state.
        this.service.registerReceiver(receiver, intentFilter);
        homePackages = queryHomePackages();
        handler = new DelayedIntentHandler(this);
        // Restores the finished flag from the last run, defaulting to false when it was never
        // saved.
        finished = (Boolean) AppConfig.getPreference(this.service, "config",
                "trickle_is_finish", Boolean.class, Boolean.valueOf(false));
    }

    public static Uri getDefaultRingtoneUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public static ChargeManager getInstance(BatterySupportService service) {
        if (instance == null) {
            instance = new ChargeManager(service);
        }

        return instance;
    }

    public BatterySupportService service;

    List homePackages;

    /**
     * Collects the package of every activity that answers MAIN with the HOME category, which are
     * the installed launchers; duplicates are kept if one package has several such activities.
     */
    final List queryHomePackages() {
        List packages = new ArrayList();
        PackageManager pm = service.getPackageManager();
        Intent i = new Intent("android.intent.action.MAIN");
        i.addCategory("android.intent.category.HOME");
        List resolveInfos = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        Iterator iterator = resolveInfos.iterator();
        while (iterator.hasNext()) {
            ResolveInfo info = (ResolveInfo) iterator.next();
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    /**
     * If the broadcast throws, the intent is posted to DelayedIntentHandler and sent again after
     * 3000 ms through this same method, so repeated failures keep retrying every 3 seconds.
     */
    public void sendIntent(Intent intent) {
        try {
            service.sendBroadcast(intent);
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = DelayedIntentHandler.MESSAGE_SEND_INTENT;
            msg.obj = intent;
            this.handler.sendMessageDelayed(msg, 3000L);
        }
    }

    /**
     * Removes this app's notification with the fixed ID 10033 through the notification system
     * service.
     */
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) service
                .getSystemService("notification");
        notificationManager
                .cancel(10033);
    }

    public boolean isCharging() {
        return this.charging;
    }

    /**
     * Returns false when service is null or no process or task information is available.
     */
    @SuppressWarnings("deprecation")
    public boolean isHomeRunning() {
        boolean isHomeRunning = false;

        if (service != null) {
            // From API 20 on, the running-app-process list is used, and any foreground process
            // whose name is in homePackages counts; older versions check the package of the top
            // activity of the single most recent task.
            if (Build.VERSION.SDK_INT >= 20) {
                ActivityManager activityManager = ((ActivityManager) this.service
                        .getSystemService("activity"));
                List runningProcesses = activityManager
                        .getRunningAppProcesses();
                if (runningProcesses == null || runningProcesses.size() == 0) {
                    isHomeRunning = false;
                } else {
                    for (Object process : runningProcesses) {
                        ActivityManager.RunningAppProcessInfo processInfo = ((ActivityManager.RunningAppProcessInfo) process);
                        // The OR-assignment makes the result true if any process matches; later
                        // non-matching processes cannot turn it back to false.
                        isHomeRunning |= processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && homePackages.contains(processInfo.processName);
                    }
                }
            } else {
                List runningTasks = ((ActivityManager) service
                        .getSystemService("activity")).getRunningTasks(1);

                if (runningTasks == null || runningTasks.size() == 0) {
                    isHomeRunning = false;
                } else {
                    isHomeRunning = homePackages
                            .contains(((ActivityManager.RunningTaskInfo) runningTasks
                                    .get(0)).topActivity.getPackageName());
                }
            }
        }
        return isHomeRunning;
    }

    /**
     * A fresh timer replaces the cancelled one, and countingDown is cleared, so the next
     * startCountdown runs a full 15 minutes again.
     */
    public void resetTrickle() {
        timer.cancel();
        timer = new TrickleCountdownTimer(this, 15 * 60000,
                30000);
        countingDown = false;
        finished = false;
        // The cleared flag is saved and then broadcast with "isfinish_extra" false so listeners
        // drop the finished state, and the notification is removed.
        AppConfig.setPreference(this.service, "config", "trickle_is_finish",
                Boolean.valueOf(finished));
        Intent intent = new Intent("syn_isfinish_action");
        intent.putExtra("isfinish_extra", finished);
        sendIntent(intent);
        cancelNotification();
    }

    /**
     * The countingDown guard makes repeated calls a no-op until resetTrickle, the stop action or a
     * battery broadcast clears the flag.
     */
    public void startCountdown() {
        if (!countingDown) {
            countingDown = true;
            timer.start();
        }
    }

    /**
     * Cached copy of the "last_charge_status" preference: 0 means no lock screen has been started
     * for the current plug-in, and 1 is written by the launch tasks once one is started.
     */
    int lastChargeStatus = 0;

    /**
     * Clearing instance first means the next getInstance builds a new manager; an unregister
     * failure, such as a receiver already removed, is ignored.
     */
    public void release() {
        instance = null;
        try {
            service.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}

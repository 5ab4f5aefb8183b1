/*
 * Reacts to package broadcasts by starting the battery service every time, then, for another app's
 * package and only once the first start is more than a day old, runs a PackageCheckTask. The task
 * gets this receiver, the broadcast intent, the context, the package name and an intent ready to
 * open AppCleanActivity. The first-start time is read from the "config" preferences.
 */
package com.to.optimizer.battery.more.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.AdLog;
import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.util.AppConfig;

public class AppChangeReceiver extends BroadcastReceiver {
    private String TAG = AppChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AdLog.logError("=====================onReceive()" + intent.getAction());
        // Runs before any package filtering, so the service is started even for broadcasts without
        // data or about this app itself.
        Intent serviceIntent = new Intent(context, BatterySupportService.class);
        context.startService(serviceIntent);

        Intent cleanIntent = new Intent(context, AppCleanActivity.class);
        // A receiver's context is not an activity, so an activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A broadcast without data names no package.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (!TextUtils.isEmpty(packageName) && !context.getPackageName().equals(packageName)) {
            // If first_start_time was never stored, the default 0 makes the elapsed time equal to
            // the whole clock value, so the one-day check passes.
            long firstStartTime = (Long) AppConfig.getPreference(context,
                    "config",
                    "first_start_time", Long.class, 0);

            long currentTime = System.currentTimeMillis();

            // only after one day since the first start
            if ((currentTime - firstStartTime) > 24*60*60*1000) {
                new PackageCheckTask(this, intent, context, packageName, cleanIntent).execute();
            }
        }
    }
}

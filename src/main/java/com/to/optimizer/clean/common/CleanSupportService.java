/*
 * Service started from AppState.attach. On creation it logs an event with the country and
 * AppState.variant, reads some config preferences, and goes foreground only on older platform
 * versions.
 */
package com.to.optimizer.clean.common;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.clean.app.AppState;

import java.util.HashMap;

public class CleanSupportService extends Service {

    private static final String TAG = CleanSupportService.class.getSimpleName();
    private LocationInfo location;

    /**
     * Runs only below API 18, and any exception from startForeground is swallowed so that creation
     * continues.
     */
    private void startForegroundIfNeeded() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                startForeground(9527518, new Notification());
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.location = new LocationInfo(this);
        HashMap extras = new HashMap();
        extras.put("country", this.location.getCountry());
        // The variant is logged as text; for example, 2 becomes "2".
        extras.put("flag", "" + AppState.variant);

        AnalyticsAgent.onEvent(this, "create_support_service_count", extras);

        String day = (String) AppConfig.getPreference(this, "config", "splash_int_show_day", String.class, "");
        AppConfig.getCurrentDate();
        ((Integer) AppConfig.getPreference(this, "config", "splash_int_show_count", Integer.class, Integer.valueOf(0))).intValue();
        ((Boolean) AppConfig.getPreference(this, "config", "is_new_user", Boolean.class, Boolean.valueOf(true))).booleanValue();

        startForegroundIfNeeded();

        // Only variants 2 and 3 resume analytics here; every other value skips this call.
        switch (AppState.variant) {
            case 2:
            case 3:
                AnalyticsAgent.onResume(this);
        }
    }

    /**
     * Passing true also removes the foreground notification, if there is one.
     */
    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * With START_NOT_STICKY the system does not recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }
}

package com.to.optimizer.battery.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bratadex.marsdaemon.DaemonHelper;
import com.google.android.gms.analytics.Tracker;
import com.to.optimizer.battery.common.SupportServiceLauncher;
import com.to.optimizer.battery.ads.ConfigSync;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.desktop.NotificationBackgroundService;
import com.to.optimizer.clean.app.AppState;

/**
 * The application: sets the static context and instance every part of the app reads, and runs the
 * start-up work nothing else performs. launchState is 2 on the first launch after install, 1 after.
 */
public class BatteryApplication extends Application {

    public static Context appContext;
    public static BatteryApplication instance;
    public static double batteryCapacity;
    public static int launchState;
    private Activity currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        new DaemonHelper(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        launchState = getSharedPreferences("config", MODE_PRIVATE).getLong("first_start_time", 0) == 0 ? 2 : 1;
        batteryCapacity = BatteryUtil.getBatteryCapacity(this);
        AppConfig.initRequestParams(this);
        AppState.init(this);
        SupportServiceLauncher.start(this);
        // Arms the junk reminder (AlarmReceiver), which re-arms itself through the service.
        startService(new Intent(this, NotificationBackgroundService.class));
        new ConfigSync(this, launchState).start();
    }

    /**
     * The clean module's tracker: one Google Analytics tracker for the whole app.
     */
    public Tracker getTracker() {
        return AppState.getInstance().getTracker();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}

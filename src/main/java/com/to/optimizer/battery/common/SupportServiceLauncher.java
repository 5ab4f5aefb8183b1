package com.to.optimizer.battery.common;

import android.content.Context;

/**
 * The app-start hook: fetches the IP location the analytics events carry.
 */
public class SupportServiceLauncher {
    final Context context;

    private SupportServiceLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void start(Context context) {
        SupportServiceLauncher launcher = new SupportServiceLauncher(context);
        new LocationFetcher(launcher).start();
    }
}

package com.to.optimizer.battery.common;

import android.content.Context;
import android.content.Intent;

/**
 * The app-start hook: starts the support service and fetches the IP location the analytics
 * events carry.
 */
public class SupportServiceLauncher {
    final Context context;

    private SupportServiceLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void start(Context context) {
        SupportServiceLauncher launcher = new SupportServiceLauncher(context);
        launcher.context.startService(new Intent(launcher.context, BatterySupportService.class));
        new LocationFetcher(launcher).start();
    }
}

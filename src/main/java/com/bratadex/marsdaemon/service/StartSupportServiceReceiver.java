package com.bratadex.marsdaemon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.common.BatterySupportService;

/**
 * Receives the keep-alive heartbeat that Service1 broadcasts
 * (com.to.optimizer.battery.start_support_service) and starts the support service.
 */
public class StartSupportServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, BatterySupportService.class));
    }
}

package com.bratadex.marsdaemon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The keep-alive daemon's receiver on the assistant side (process :process2);
 * the daemon needs only its name.
 */
public class Receiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

package com.bratadex.marsdaemon.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * The keep-alive daemon's persistent side (process :process1). While it runs, Service1$1 asks for
 * the support service every ten minutes. It declares no anonymous class: that binary name is
 * Service1$1's.
 */
public class Service1 extends Service {

    Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        handler.post(new Service1$1(this));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.bratadex.marsdaemon.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * The keep-alive daemon's persistent side (process :process1). While it runs, it asks for the
 * support service every ten minutes.
 */
public class Service1 extends Service {

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        handler.post(new Runnable() {
            // Asks for the support service to be started, then repeats every ten minutes.
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("com.to.optimizer.battery.start_support_service");
                sendBroadcast(intent);
                // Reposting this same Runnable keeps the loop alive until the handler's pending
                // callbacks for it are removed.
                handler.postDelayed(this, 600000L);
            }
        });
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

package com.bratadex.marsdaemon.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The keep-alive daemon's assistant side (process :process2); the daemon needs only its name. */
public class Service2 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.to.optimizer.battery.desktop;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Arms the junk reminder: AlarmReceiver posts the notification when the alarm goes off and starts
 * this service again, which arms the next one a day later. The time of the armed reminder is kept
 * in config/junk_reminder_time, so starting the service again before then keeps that time.
 */
public class NotificationBackgroundService extends Service {

    static final long REMIND_INTERVAL = 24 * 60 * 60 * 1000L;

    private final IBinder binder = new NotificationBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        long next = config.getLong("junk_reminder_time", 0);
        long now = System.currentTimeMillis();
        if (next <= now) {
            next = now + REMIND_INTERVAL;
            config.edit().putLong("junk_reminder_time", next).commit();
        }
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, next, reminder);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

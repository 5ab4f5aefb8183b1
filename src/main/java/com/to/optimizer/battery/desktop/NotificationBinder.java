/*
 * Binder whose only state is the NotificationBackgroundService it was constructed with.
 */
package com.to.optimizer.battery.desktop;

import android.os.Binder;

public class NotificationBinder extends Binder {

    final NotificationBackgroundService service;

    public NotificationBinder(NotificationBackgroundService service) {
        this.service = service;
    }
}

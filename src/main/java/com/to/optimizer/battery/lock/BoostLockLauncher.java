/*
 * Runnable that ScreenStateReceiver posts with a 2000 ms delay when the screen turns on during
 * charging with boost charging enabled; it opens LockActivity.
 */
package com.to.optimizer.battery.lock;

import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.lock.act.LockActivity;

/**
 * Launches the lock screen activity for boost charging
 */
class BoostLockLauncher implements Runnable {

    final ScreenStateReceiver receiver;
    private final Context context;

    BoostLockLauncher(ScreenStateReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent();
            // NEW_TASK is needed to start an activity from a context that is not an Activity; a
            // failed start is only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(this.context, LockActivity.class);
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

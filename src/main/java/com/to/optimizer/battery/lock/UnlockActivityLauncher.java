/*
 * Runnable posted 3000 ms after the user unlocks the device; it opens UnLockCleanActivity in a new
 * task, since the context is not an Activity, and only prints any failure.
 */
package com.to.optimizer.battery.lock;

import android.content.Context;
import android.content.Intent;

/**
 * Launches the unlock screen activity
 */
class UnlockActivityLauncher implements Runnable {
    final ScreenStateReceiver receiver;
    private final Context context;

    UnlockActivityLauncher(ScreenStateReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(this.context, UnLockCleanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

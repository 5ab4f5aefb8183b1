/*
 * Runnable that opens LockActivity only when the hour from ServerTimeSync falls inside the
 * configured window; ScreenStateReceiver posts it 2000 ms after screen-on.
 */
package com.to.optimizer.battery.lock;

import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.ads.ServerTimeSync;
import com.to.optimizer.battery.lock.act.LockActivity;

/**
 * @description Launches the lock screen activity for scheduled lock
 */
class ScheduledLockLauncher implements Runnable {

    final ScreenStateReceiver receiver;
    private final Context context;
    private final int upperBound;
    private final int lowerBound;

    ScheduledLockLauncher(ScreenStateReceiver receiver, Context context, int upper, int lower) {
        this.receiver = receiver;
        this.context = context;
        this.upperBound = upper;
        this.lowerBound = lower;
    }

    @Override
    public void run() {
        // The hour is read when the runnable runs, not when it was posted.
        int level = ServerTimeSync.getInstance(this.context).getHour();
        // Both bounds are inclusive; e.g. lower 8 and upper 20 launch for hours 8 through 20. When
        // upper is below lower the window crosses midnight: lower 22 and upper 6 launch at hour 23
        // or 3 but not at 12.
        if (upperBound >= lowerBound) {
            if (level >= lowerBound && level <= upperBound) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(this.context, LockActivity.class);
                this.context.startActivity(intent);
            }
        } else {
            // range wraps around the end of the 0..24 scale
            if ((level >= lowerBound && level <= 24)
                    || (level >= 0 && level <= upperBound)) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(this.context, LockActivity.class);
                this.context.startActivity(intent);
            }
        }
    }
}

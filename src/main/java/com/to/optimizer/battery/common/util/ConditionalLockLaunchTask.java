/*
 * Delayed task that starts LockActivity only when the current hour from the server time sync falls
 * inside a start-to-end hour window. The window can wrap past midnight, and a launch first records
 * last_charge_status 1 so ChargeReceiver does not launch again while the device stays plugged in.
 */
package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.ads.ServerTimeSync;
import com.to.optimizer.battery.lock.act.LockActivity;

class ConditionalLockLaunchTask implements Runnable {

    private final Context context;

    private final int startHour;
    private final int endHour;

    ConditionalLockLaunchTask(Context context,
            int startHour, int endHour) {
        this.context = context;
        this.startHour = startHour;
        this.endHour = endHour;
    }

    @Override
    public void run() {
        // The sync is started by ChargeReceiver 2000 ms before this runs; the hour comes from
        // ServerTimeSync rather than the device clock.
        int hour = ServerTimeSync.getInstance(this.context).getHour();
        // Both ends are inclusive. Example: start 8, end 20: hour 21 returns early and hour 20
        // launches. For a wrapping window of start 22, end 6, hour 23 or 3 launches and hour 12
        // returns.
        if (endHour >= startHour) {
            if ((hour < startHour) || (hour > endHour))
                return;
        // Range wraps around: from startHour up to 24, or from 0 up to endHour
        } else if (!(((hour >= startHour) && (hour <= 24)) || ((hour >= 0) && (hour <= endHour)))) {
            return;
        }
        try {
            // The status is committed before the activity starts, so a following battery broadcast
            // already sees 1 even if startActivity then throws.
            ChargePrefs.getPrefs(this.context).edit()
                    .putInt("last_charge_status", 1).commit();
            Intent lock = new Intent();
            // NEW_TASK is required because the context may not be an activity, as with the
            // receiver's context here.
            lock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lock.setClass(this.context, LockActivity.class);
            this.context.startActivity(lock);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

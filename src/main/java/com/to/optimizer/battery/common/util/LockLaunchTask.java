/*
 * Delayed task that records last_charge_status 1 and starts LockActivity with no time check;
 * ChargeReceiver uses it when boost_charging is on.
 */
package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.lock.act.LockActivity;

class LockLaunchTask implements Runnable {
    
    private final Context context;
    
    LockLaunchTask(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        try {
            // The status is committed before the launch, so a failed start is not retried until
            // the device is unplugged and the status is reset to 0.
            ChargePrefs.getPrefs(this.context).edit().putInt("last_charge_status", 1).commit();
            Intent lock = new Intent();
            lock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lock.setClass(this.context, LockActivity.class);
            // Any exception from the launch is only printed, so the run never throws back to the
            // Handler.
            this.context.startActivity(lock);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receiver bound to one LockActivity: any broadcast it receives makes that activity run cleanUp
 * and then finish.
 */
package com.to.optimizer.battery.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.lock.act.LockActivity;

public class LockFinishReceiver extends BroadcastReceiver {
    private LockActivity activity;

    public LockFinishReceiver(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // cleanUp runs before finish so the activity releases its state while still alive.
        activity.cleanUp();
        activity.finish();
    }
}

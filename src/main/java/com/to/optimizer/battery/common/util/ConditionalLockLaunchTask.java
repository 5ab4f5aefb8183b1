package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.ads.ServerTimeSync;
import com.to.optimizer.battery.lock.act.LockActivity;

class ConditionalLockLaunchTask implements Runnable {

    final ChargeReceiver manager;

    private final Context context;

    private final int upperLevel;
    private final int lowerLevel;

    ConditionalLockLaunchTask(ChargeReceiver manager, Context context,
            int upper, int lower) {
        this.manager = manager;
        this.context = context;
        this.upperLevel = upper;
        this.lowerLevel = lower;
    }

    @Override
    public void run() {
        int currentTime = ServerTimeSync.getInstance(this.context).getHour();
        if (upperLevel >= lowerLevel) {
            if ((currentTime < lowerLevel) || (currentTime > upperLevel))
                return;
        // Range wraps around: from lowerLevel up to 24, or from 0 up to upperLevel
        } else if (!(((currentTime >= lowerLevel) && (currentTime <= 24)) || ((currentTime >= 0) && (currentTime <= upperLevel)))) {
            return;
        }
        try {
            ChargePrefs.getPrefs(this.context).edit()
                    .putInt("last_charge_status", 1).commit();
            Intent lock = new Intent();
            lock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lock.setClass(this.context, LockActivity.class);
            this.context.startActivity(lock);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

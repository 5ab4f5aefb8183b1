/*
 * Countdown timer for the trickle phase at full charge, created by ChargeManager with a 15-minute
 * total and 30-second ticks. Each tick broadcasts the minutes left, rounded up, and saves them in
 * "trickle_TIME". The finish sends the stop action, sets ChargeManager.finished, saves it and
 * broadcasts it with the finish time, all through ChargeManager.sendIntent.
 */
package com.to.optimizer.battery.common.util;

import android.content.Intent;
import android.os.CountDownTimer;

public class TrickleCountdownTimer extends CountDownTimer {
    
    final ChargeManager owner;
    
    public TrickleCountdownTimer(ChargeManager owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
    
    @Override
    public void onFinish() {
        // The stop broadcast goes out first; ChargeReceiver handles it by clearing countingDown
        // and its saved copy.
        owner.sendIntent(new Intent("stop_trickle_action"));
        owner.finished = true;
        // Saving the flag lets ChargeManager restore finished as true after a restart.
        AppConfig.setPreference(owner.service, "config", "trickle_is_finish",
                Boolean.valueOf(owner.finished));
        Intent intent = new Intent("syn_isfinish_action");
        intent.putExtra("isfinish_extra", owner.finished);
        // The finish time is the wall-clock time in milliseconds at the moment the timer finishes.
        intent.putExtra("finish_time_extra", System.currentTimeMillis());
        owner.sendIntent(intent);
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        Intent intent = new Intent("update_countdown_action");
        // Remaining time rounded up to whole minutes
        int remaining = (int) ((millisUntilFinished % 60000L != 0L) ? 1L
                + millisUntilFinished / 60000L : millisUntilFinished / 60000L);
        intent.putExtra("countdown_extra", remaining);
        owner.sendIntent(intent);
        // The same minute value is stored so the remaining time can be read back without waiting
        // for the next tick.
        AppConfig.setPreference(owner.service, "config", "trickle_TIME", Integer.valueOf(remaining));
    }
}

package com.to.optimizer.battery.cool.act;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and forwards each tick count to the UI handler.
 */
class CounterTimerTask extends TimerTask{
    final CoolActivity activity;
    
    CounterTimerTask(CoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tickCount++;
        // After onDestroy the handler is null, so ticks are silently dropped. It is read once, as
        // onDestroy may null it between a check and a use.
        Handler handler = activity.finishHandler;
        if (handler != null) {
            handler.sendEmptyMessage(activity.tickCount);
        }
    }
    
}

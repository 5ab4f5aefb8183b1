package com.to.optimizer.battery.cool.act;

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
        // After onDestroy the handler is null, so ticks are silently dropped.
        if (activity.finishHandler != null) {
            activity.finishHandler.sendEmptyMessage(activity.tickCount);
        }
    }
    
}

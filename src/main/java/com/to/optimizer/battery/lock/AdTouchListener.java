package com.to.optimizer.battery.lock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the Facebook ad in showFacebookAd, after the view is bound.
 */
class AdTouchListener implements View.OnTouchListener{

    final UnLockCleanActivity activity;

    AdTouchListener(UnLockCleanActivity activity){
        this.activity = activity;
    }

    // Never consumes the touch, so the ad keeps handling its own clicks
    public boolean onTouch(View view, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.getId();
        }
        return false;
    }
}

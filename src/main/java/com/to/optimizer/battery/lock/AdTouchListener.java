package com.to.optimizer.battery.lock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the Facebook ad in showFacebookAd, after the view is bound.
 */
class AdTouchListener implements View.OnTouchListener{

    final UnLockCleanActivity activity;

    AdTouchListener(UnLockCleanActivity unLockClearActivity){
        this.activity = unLockClearActivity;
    }

    // Never consumes the touch, so the ad keeps handling its own clicks
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent){
        // Action 0 is ACTION_DOWN.
        if (paramMotionEvent.getAction() == 0) {
            paramView.getId();
        }
        return false;
    }
}

package com.to.optimizer.battery.lock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the ad at the start of bindFacebookAdView; showFacebookAd then sets AdTouchListener after
 * binding.
 */
class AdViewTouchListener implements View.OnTouchListener{
    final UnLockCleanActivity activity;
    AdViewTouchListener(UnLockCleanActivity unLockClearActivity){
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

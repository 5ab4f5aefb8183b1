package com.to.optimizer.battery.more.act;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the Facebook ad in bindFacebookAd; never consumes the touch, so the ad handles its clicks.
 */
class FacebookAdViewTouchListener implements View.OnTouchListener {

    final AppCleanActivity activity;

    FacebookAdViewTouchListener(AppCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}

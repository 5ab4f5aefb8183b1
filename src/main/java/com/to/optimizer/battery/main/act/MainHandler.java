package com.to.optimizer.battery.main.act;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles messages only while the activity is not finishing. It holds a strong reference to the
 * fragment.
 */
class MainHandler extends Handler {
    final MainFragment fragment;

    MainHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!fragment.isActivityFinishing()) {
            switch (msg.what) {
                // app count to show on the badge
                case 18:
                    // msg.obj must be an Integer. A null would throw on unboxing.
                    int appCount = (Integer) msg.obj;
                    if (fragment.badgeText != null) {
                        if (appCount > 0) {
                            // Counts up over 800 ms and ends at appCount; for example, 4 shows
                            // 0..4. A count of zero or below hides the badge instead.
                            ValueAnimator va = ValueAnimator.ofInt(0, appCount);
                            va.setDuration(800L);
                            va.addUpdateListener(new CountAnimatorListener(this));
                            va.start();
                        } else {
                            fragment.badgeText.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}

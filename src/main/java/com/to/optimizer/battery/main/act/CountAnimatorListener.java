/*
 * Writes each frame of a running integer animation into the fragment's badge text. It reaches the
 * fragment through the handler's field and skips the write once badgeText is null.
 */
package com.to.optimizer.battery.main.act;

import android.animation.ValueAnimator;

class CountAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MainHandler handler;

    CountAnimatorListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (handler.fragment.badgeText != null) {
            int curValue = (Integer) animation.getAnimatedValue();
            handler.fragment.badgeText.setText("" + curValue);
        }
    }
}

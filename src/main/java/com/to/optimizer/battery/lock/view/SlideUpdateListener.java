package com.to.optimizer.battery.lock.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the sliding layout's content to each animated scroll position.
 */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    SlideUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}

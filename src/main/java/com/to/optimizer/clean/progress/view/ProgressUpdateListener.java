/*
 * On each frame of an animateProgress animator, turns the animated integer into the arc's sweep
 * angle (100 maps to 360 degrees), reports it to the listener, then redraws.
 */
package com.to.optimizer.clean.progress.view;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircleProgressView view;

    ProgressUpdateListener(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        view.sweepAngle = intValue / 100f * 360f;
        view.notifyProgress(intValue);
        view.invalidate();
    }
}

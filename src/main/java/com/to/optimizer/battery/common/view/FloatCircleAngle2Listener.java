/*
 * Feeds a ValueAnimator's value into FloatCircleView's angle2 on each frame, then has the view
 * update its orbit points and redraw.
 */
package com.to.optimizer.battery.common.view;

import android.animation.ValueAnimator;

class FloatCircleAngle2Listener implements ValueAnimator.AnimatorUpdateListener {
    final FloatCircleView circleView;

    FloatCircleAngle2Listener(FloatCircleView view) {
        this.circleView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        // Throws ClassCastException unless the animator produces Float values.
        this.circleView.angle2 = ((Float) animator.getAnimatedValue()).floatValue();
        this.circleView.updateOrbitPoints();
        this.circleView.invalidate();
    }
}

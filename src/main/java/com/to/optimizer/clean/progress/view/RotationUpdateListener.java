/*
 * On each frame of the repeating rotation animator, stores the 0-to-1 turn fraction for the
 * gradient, advances the particles and redraws, so particles move once per frame.
 */
package com.to.optimizer.clean.progress.view;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircleProgressView view;

    RotationUpdateListener(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.rotation = (Float) valueAnimator.getAnimatedValue();
        view.updateParticles();
        view.invalidate();
    }
}

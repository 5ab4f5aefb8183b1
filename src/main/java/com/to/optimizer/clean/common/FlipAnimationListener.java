/*
 * Turns animator values from 0 to 180 into a flip of the loading icon on BaseResultActivity and
 * hides that panel once the value reaches 180.
 */
package com.to.optimizer.clean.common;

import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

class FlipAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final BaseResultActivity owner;
    private final ImageView imageView;

    FlipAnimationListener(BaseResultActivity activity, ImageView imageView) {
        this.owner = activity;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Example: at a value of 120, the first such call swaps the icon and returns without
        // rotating. Later calls set the rotation to 120 - 180 = -60, so the new icon turns back
        // toward 0.
        float value = (float) valueAnimator.getAnimatedValue();
        if (value >= 180f) {
            this.owner.resultPanel.setVisibility(View.GONE);
        }
        // Past the half turn the icon is swapped once, then the rotation is mirrored back.
        if (value >= 90f) {
            if (this.imageView.getTag() == null) {
                this.imageView.setImageResource(2130837647);
                this.imageView.setTag(new Object());

                return;
            }
            value -= 180f;
        }
        this.imageView.setRotationY(value);
    }
}

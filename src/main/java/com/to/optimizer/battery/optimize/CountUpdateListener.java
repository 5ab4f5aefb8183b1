/*
 * Copies each integer the ValueAnimator produces into the adapter's countText, making the header
 * count climb while the animator runs.
 */
package com.to.optimizer.battery.optimize;

import android.animation.ValueAnimator;

class CountUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BatteryOptimizeAdapter adapter;

    CountUpdateListener(BatteryOptimizeAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        adapter.countText.setText(String.valueOf(valueanimator.getAnimatedValue()));
    }
}

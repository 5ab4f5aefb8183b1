/*
 * Shows each animated integer value as a percent in the activity's summaryText.
 */
package com.to.optimizer.battery.optimize.act;

import android.animation.ValueAnimator;

class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final OptimizeActivity target;

  PercentUpdateListener(OptimizeActivity target) {
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Integer values, as an int animator does, or this cast throws.
    int percent = (Integer) animation.getAnimatedValue();
    target.summaryText.setText(percent + "%");
  }
}

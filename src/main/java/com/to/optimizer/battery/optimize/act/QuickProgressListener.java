/*
 * Copies each animated integer value into the given ProgressBar as its progress.
 */
package com.to.optimizer.battery.optimize.act;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

class QuickProgressListener implements ValueAnimator.AnimatorUpdateListener {
  final QuickOptimizeActivity activity;
  private final ProgressBar progressBar;

  QuickProgressListener(QuickOptimizeActivity activity, ProgressBar progressBar) {
    this.activity = activity;
    this.progressBar = progressBar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Integer values, or this cast throws.
    int progress = (Integer) animation.getAnimatedValue();
    progressBar.setProgress(progress);
  }
}

/*
 * Runs the quick optimize screen's animation hooks. At the start it runs the dots indicator, and
 * at the end it stops the indicator, shows the complete text and opens the finish page 1.5 s
 * later.
 */
package com.to.optimizer.battery.optimize.act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.to.optimizer.battery.R;

class QuickAnimatorListener extends AnimatorListenerAdapter {
  final QuickOptimizeActivity activity;

  QuickAnimatorListener(QuickOptimizeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    String completeTip = activity.getString(R.string.complete_full);
    activity.statusText.setText(completeTip);
    // The running checks keep start and stop from being called twice.
    if (activity.dotsText.isRunning()) {
      activity.dotsText.stop();
    }
    // A new Handler binds to the calling thread's looper, so the finish runnable runs on that
    // thread after 1500 ms.
    new Handler().postDelayed(new OpenFinishRunnable(this), 1500L);
  }

  @Override
  public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    if (!activity.dotsText.isRunning()) {
      activity.dotsText.start();
    }
  }
}

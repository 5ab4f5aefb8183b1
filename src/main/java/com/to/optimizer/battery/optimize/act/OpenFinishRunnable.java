/*
 * Opens OptimizeFinishActivity with a fixed save_time extra of 123456. It then finishes the quick
 * optimize screen so that Back does not return to it.
 */
package com.to.optimizer.battery.optimize.act;

import android.content.Intent;

class OpenFinishRunnable implements Runnable {
  final QuickAnimatorListener listener;

  OpenFinishRunnable(QuickAnimatorListener quickAnimatorListener) {
    this.listener = quickAnimatorListener;
  }

  @Override
  public void run() {
    Intent intent = new Intent(listener.activity, OptimizeFinishActivity.class);
    intent.putExtra("save_time", 123456);
    listener.activity.startActivity(intent);
    listener.activity.finish();
  }
}

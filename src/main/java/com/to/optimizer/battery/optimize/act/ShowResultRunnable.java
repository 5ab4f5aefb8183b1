package com.to.optimizer.battery.optimize.act;

/**
 * Posted to go on stopping apps through target.killNextApp.
 */
class ShowResultRunnable implements Runnable {
  final OptimizeActivity activity;
  final OptimizeActivity target;

  ShowResultRunnable(OptimizeActivity activity, OptimizeActivity target) {
    this.activity = activity;
    this.target = target;
  }

  @Override
  public void run() {
    target.killNextApp();
  }
}

package com.to.optimizer.battery.optimize.act;

/**
 * Posted to go on to the next step through target.optimizeNext.
 */
class StopOptimizeRunnableAlt implements Runnable {
  final OptimizeActivity activity;
  final OptimizeActivity target;

  StopOptimizeRunnableAlt(OptimizeActivity activity, OptimizeActivity target) {
    this.activity = activity;
    this.target = target;
  }

  @Override
  public void run() {
    target.optimizeNext();
  }
}

/*
 * Wraps OptimizeActivity.optimizeNext in a Runnable so the next step can be scheduled.
 */
package com.to.optimizer.battery.optimize.act;

class OptimizeNextRunnable implements Runnable {
  final OptimizeActivity target;

  OptimizeNextRunnable(OptimizeActivity target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.optimizeNext();
  }
}

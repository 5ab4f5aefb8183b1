/*
 * Wraps OptimizeActivity.killNextApp in a Runnable so the call can be scheduled and run later.
 */
package com.to.optimizer.battery.optimize.act;

class KillNextAppRunnable implements Runnable {
  final OptimizeActivity target;

  KillNextAppRunnable(OptimizeActivity target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.killNextApp();
  }
}

package com.to.optimizer.clean.jc.keyword;

/**
 * Runs the launcher's cleanup on its own thread. Only owner is used by run.
 */
final class LauncherTask implements Runnable {
   final ScanLauncher launcher;

   LauncherTask(ScanLauncher launcher, ScanLauncher owner) {
      this.launcher = launcher;
      this.owner = owner;
   }

   final ScanLauncher owner;

   @Override
   public final void run() {
      owner.runCleanup();
   }
}

package com.to.optimizer.clean.jc.keyword;

/**
 * Starts the launcher's monitor on its own thread. Only owner is used by run.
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
      owner.startMonitor();
   }
}

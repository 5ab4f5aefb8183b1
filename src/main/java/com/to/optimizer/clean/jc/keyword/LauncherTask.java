package com.to.optimizer.clean.jc.keyword;

/**
 * Starts the launcher's monitor on its own thread.
 */
final class LauncherTask implements Runnable {
   LauncherTask(ScanLauncher owner) {
      this.owner = owner;
   }

   final ScanLauncher owner;

   @Override
   public final void run() {
      owner.startMonitor();
   }
}

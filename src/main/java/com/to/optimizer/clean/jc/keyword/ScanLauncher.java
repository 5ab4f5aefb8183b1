/*
 * Process-wide holder that starts a MonitorState on a background thread when first created and
 * reports whether the start succeeded. isRunning stays false until monitorState.start returns
 * normally. After that it turns true and the app state is marked paused.
 */
package com.to.optimizer.clean.jc.keyword;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.util.MonitorState;

public final class ScanLauncher {
   private static ScanLauncher instance = null;
   private CleanLocalService service;
   private MonitorState monitorState;
   private boolean running = true;
   private AppState appState = null;

   private ScanLauncher(CleanLocalService service) {
      this.service = service;
      this.appState = AppState.getInstance();
      this.running = false;
      this.appState.setPaused(false);
      this.monitorState = new MonitorState();
      (new Thread(new LauncherTask(this))).start();
   }

   public static ScanLauncher getInstance(CleanLocalService service) {
      ScanLauncher launcher;
      if(instance != null) {
         launcher = instance;
      } else {
         launcher = new ScanLauncher(service);
         instance = launcher;
      }

      return launcher;
   }

   /**
    * An exception from start leaves running false and the paused flag as the constructor set it,
    * and is swallowed.
    */
   final void startMonitor() {
      try {
         this.running = false;
         this.monitorState.start(this.service);
         this.running = true;
         this.appState.setPaused(true);
      } catch (Exception e1) { }

   }

   public final MonitorState getState() {
      return this.monitorState;
   }

   public final boolean isRunning() {
      return this.running;
   }
}

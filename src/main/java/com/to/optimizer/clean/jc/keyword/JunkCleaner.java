/*
 * EventBus-driven singleton that deletes junk paths on request and starts scan sessions. A clean
 * request picks a path list from the item's data by kind and source, and each path goes through
 * cleanFile. That method may run a shell rm, then walks the tree in Java, deleting files first and
 * directories last. deletedCount is shared across those calls and throttles PathEvent progress to
 * every batchSize deletions. A ScanDoneEvent starts a session once the service is ready,
 * CancelEvent stops it, and ResetEvent drops it. Handlers run on EventBus async threads, so
 * cancelled is volatile and the polling loop in startSession sees a cancel.
 */
package com.to.optimizer.clean.jc.keyword;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.event.CleanEvent;
import com.to.optimizer.clean.common.event.PathEvent;
import com.to.optimizer.clean.common.event.ScanPartDoneEvent;
import com.to.optimizer.clean.common.event.ScanEndedEvent;
import com.to.optimizer.clean.common.event.ScanStateEvent;
import com.to.optimizer.clean.common.util.AppCacheUtils;
import com.to.optimizer.clean.common.util.AppFilter;
import com.to.optimizer.clean.common.util.FileUtils;
import com.to.optimizer.clean.common.util.MonitorState;
import com.to.optimizer.clean.common.util.ShellUtils;
import com.to.optimizer.clean.jc.model.CancelEvent;
import com.to.optimizer.clean.jc.model.CleanFinishedEvent;
import com.to.optimizer.clean.jc.model.CleanGroup;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.CleanRequestEvent;
import com.to.optimizer.clean.jc.model.JunkCheckDueEvent;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkItem;
import com.to.optimizer.clean.jc.model.JunkSubGroup;
import com.to.optimizer.clean.jc.model.PingEvent;
import com.to.optimizer.clean.jc.model.PongEvent;
import com.to.optimizer.clean.jc.model.ResetEvent;
import com.to.optimizer.clean.jc.model.ScanDoneEvent;
import com.to.optimizer.clean.jc.model.ScanRequestEvent;
import com.to.optimizer.clean.junk.model.SelectionState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class JunkCleaner {
   private static final String TAG = JunkCleaner.class.getSimpleName();
   private static JunkCleaner instance = null;
   public static boolean verbose = false;
   SelectionState selection = new SelectionState();
   /**
    * Read again from preferences on every clean or scan request.
    */
   boolean recycleBinEnabled = false;
   /**
    * Loaded once in the constructor and handed to every new ScanSession.
    */
   List cleanPaths;
   private CleanLocalService service;
   private volatile boolean cancelled = false;
   /**
    * Counts both files and directories. It is reset for each clean request and drives the progress
    * throttling.
    */
   private int deletedCount = 0;
   private int batchSize = 10;
   AppFilter pathProvider = null;
   /**
    * Null until startSession builds one; cancel and reset set it back to null, so the next
    * ScanDoneEvent builds a fresh session.
    */
   ScanSession session = null;

   private JunkCleaner(CleanLocalService service) {
      this.service = service;
      this.pathProvider = new AppFilter(this.service);
      this.cleanPaths = this.pathProvider.getPaths();
      // The isRegistered guard avoids registering twice, which EventBus rejects with an exception.
      if(!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      AppState prefs = AppState.getInstance();
      // a junk check is due when the last clean is unknown or older than three days
      if(prefs.getPreferences().contains("last_junkclean_date")) {
         // The preference holds epoch milliseconds as a string. A clean four days ago gives
         // 345600000, which exceeds the limit and posts the event.
         if(System.currentTimeMillis() - Long.parseLong(prefs.
                 getPreferences().getString("last_junkclean_date", "0")) > 259200000L) {
            EventBus.getDefault().post(new JunkCheckDueEvent());
         }
      } else {
         EventBus.getDefault().post(new JunkCheckDueEvent());
      }
   }

   /**
    * The service argument is used only when the first instance is created; later calls return that
    * instance unchanged.
    */
   public static JunkCleaner getInstance(CleanLocalService service) {
      JunkCleaner cleaner;
      if(instance != null) {
         cleaner = instance;
      } else {
         cleaner = new JunkCleaner(service);
         instance = cleaner;
      }

      return cleaner;
   }

   /**
    * Synchronized, so two ScanDoneEvents cannot build two sessions; the second caller finds a
    * non-null session and returns.
    */
   private synchronized void startSession() {
      this.cancelled = false;
      if(this.session == null) {
         AppState prefs = AppState.getInstance();
         HashSet ignoredPaths = prefs == null?new HashSet():prefs.getIgnoredPaths();

         // wait until the service is ready and monitoring, unless cancelled meanwhile
         while(true) {
            if(this.service.isReady() && this.service.isMonitorRunning()) {
               // The monitor lock is held while the session reads the monitor's roots, excludes
               // and options and starts.
               synchronized(MonitorState.getInstance().getLock()) {
                  this.session = new ScanSession(this.service,
                          this.cleanPaths,
                          this.service.getMonitorState().getRoots(),
                          ignoredPaths,
                          this.service.getPackageNames(),
                          this.service.getSummaryMap(),
                          this.service.getMonitorState().getExcludes(),
                          this.service.getMonitorState().getOptions());
                  this.session.start();
                  return;
               }
            }

            // Cancel is checked only after the readiness test fails, then the loop polls again
            // every 20 ms.
            if(this.cancelled) {
               return;
            }

            SystemClock.sleep(20L);
         }
      }
   }

   private void cleanFile(File target, boolean showProgress) {
      try {
         // The shell delete runs only on API 14 or later, with the recycle bin off and verbose
         // set.
         if(Build.VERSION.SDK_INT >= 14 && !this.recycleBinEnabled && verbose) {
            String absolutePath = target.getAbsolutePath();
            if(!TextUtils.isEmpty(absolutePath) && !absolutePath.trim().equals("/") && (new File(absolutePath)).exists()) {
               // escape every character the shell could interpret
               String escapedPath = absolutePath.replaceAll("([^A-Za-z0-9/._-])", "\\\\$1");
               ShellUtils.exec(new StringBuilder("rm -r ").append(escapedPath).toString());
               ++this.deletedCount;
               // With batchSize 10, progress fires on the first deletion and then on the 10th,
               // 20th and so on.
               if(showProgress && (this.deletedCount % this.batchSize == 0 || this.deletedCount <= 1)) {
                  SystemClock.sleep(20L);
                  this.notifyProgress(absolutePath);
               }
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      // Whatever the shell step left, or all of it when that step was skipped, is deleted in Java.
      if(target.exists()) {
         this.deleteDirectory(target, showProgress);
      }
   }

   private void notifyProgress(String filepath) {
      EventBus.getDefault().post(new PathEvent(filepath));
   }

   private void deleteDirectory(File dir, boolean showProgress) {
      LinkedList dirQueue = new LinkedList();
      try {
         File[] files = dir.listFiles();
         // A null listing means dir is not a readable directory, so it is removed as a single file
         // instead.
         if(files != null) {
            for(int i = 0; i < files.length; ++i) {
               if(files[i].isDirectory()) {
                  dirQueue.add(files[i]);
               } else {
                  this.deleteSingleFile(files[i], showProgress);
               }
            }

            LinkedList directories = new LinkedList();

            // Breadth-first walk: each file is deleted when found, and each directory is queued
            // and recorded.
            while(!dirQueue.isEmpty()) {
               File current = (File)dirQueue.removeFirst();
               if(!current.isDirectory()) {
                  this.deleteSingleFile(current, showProgress);
               } else {
                  directories.add(current);

                  try {
                     files = current.listFiles();
                     if(files != null) {
                        for(int i = 0; i < files.length; ++i) {
                           if(files[i].isDirectory()) {
                              dirQueue.add(files[i]);
                           } else {
                              this.deleteSingleFile(files[i], showProgress);
                           }
                        }
                     }
                  } catch (OutOfMemoryError e) {
                  }
               }
            }

            // directories are removed deepest first, once their files are gone
            int i = directories.size();

            while(i > 0) {
               ++this.deletedCount;
               ((File)directories.get(i - 1)).delete();
               if(showProgress && this.deletedCount % this.batchSize == 0) {
                  SystemClock.sleep(20L);
                  this.notifyProgress(((File)directories.get(i - 1)).getPath());
               }

               --i;
            }

            dirQueue.clear();
            directories.clear();
            // The root is removed last, after everything under it.
            dir.delete();
         } else {
            this.deleteSingleFile(dir, showProgress);
         }
      } catch (OutOfMemoryError e) {
      }

   }

   private void deleteSingleFile(File file, boolean updateUI) {
      // Counted before the delete is tried, so failed deletions still advance the progress
      // throttle.
      ++this.deletedCount;
      // For example, a recyclable 600000-byte file outside any thumbnails path is moved to the
      // recycle bin. A 400000-byte file is not, because the limit is 512000 bytes.
      if(this.recycleBinEnabled && file.length() > 512000L && !file.getPath().contains("thumbnails") && FileUtils.isRecyclable(file.getPath())) {
         FileUtils.moveToRecycleBin(this.service, file.getPath());
      }

      // Progress is posted only for a successful delete that lands on a multiple of batchSize.
      if(file.delete() && updateUI && this.deletedCount % this.batchSize == 0) {
         SystemClock.sleep(20L);
         this.notifyProgress(file.getPath());
         return;
      }

   }

   @Subscribe(threadMode = ThreadMode.ASYNC)
   public final void onEventAsync(PingEvent event) {
      EventBus.getDefault().post(new PongEvent());
   }

   @Subscribe(threadMode = ThreadMode.ASYNC)
   public final void onEventAsync(CancelEvent event) {
      this.cancelled = true;
      if(this.session != null) {
         this.session.cancel();
      } else {
         EventBus.getDefault().post(new ScanPartDoneEvent(5));
         EventBus.getDefault().post(new ScanPartDoneEvent(3));
         EventBus.getDefault().post(new ScanPartDoneEvent(4));
         EventBus.getDefault().post(new ScanPartDoneEvent(2));
         EventBus.getDefault().post(new ScanEndedEvent());
         EventBus.getDefault().post(new ScanStateEvent(2));
      }

      // Cleared in both cases, so a later ScanDoneEvent starts a new session.
      this.session = null;
   }

   @Subscribe(threadMode = ThreadMode.ASYNC)
   public final void onEventAsync(CleanRequestEvent event) {
      AppState prefs = AppState.getInstance();
      this.recycleBinEnabled = prefs.getPreferences().getBoolean("recycle_bin", false);
      int mode = event.getMode();
      // Reset, so progress throttling counts from zero for this request.
      this.deletedCount = 0;
      JunkChild child = event.getChild();
      // Kind 4 is passed on as a CleanEvent for the package; it deletes nothing here and posts no
      // CleanFinishedEvent.
      if(((CleanItem)child.getData()).kind == 4) {
         EventBus.getDefault().post(new CleanEvent(((CleanItem)child.getData()).packageName, 0));
      } else if(((CleanItem)child.getData()).source == 1 && Build.VERSION.SDK_INT <= 22) {
         AppCacheUtils.startBackgroundFreeing(this.service);
         if(mode == 1) {
            this.notifyProgress(((CleanItem)child.getData()).path);
         }
      } else if(child instanceof CleanGroup) {
         for(JunkItem item : ((CleanGroup)child).getEntries()) {
            if(item != null) {
               if(item.expanded) {
                  // An expanded entry deletes only its sub-paths, never its own path, and without
                  // progress.
                  for(String p : item.subPaths) {
                     this.cleanFile(new File(p), false);
                  }
               } else if(item.path != null) {
                  if(mode == 1) {
                     this.cleanFile(new File(item.path), true);
                  } else {
                     this.cleanFile(new File(item.path), false);
                  }
               }
            }
         }
      } else if(((CleanItem)child.getData()).kind == 5) {
         // Kind 5 is cast to JunkSubGroup; empty path strings are skipped.
         for(String path : ((JunkSubGroup)child).getPaths()) {
            if(!"".equals(path)) {
               if(mode == 1) {
                  this.notifyProgress(path);
                  this.cleanFile(new File(path), true);
               } else {
                  this.cleanFile(new File(path), false);
               }
            }
         }
      } else if(((CleanItem)child.getData()).source == 2 && ((CleanItem)child.getData()).sessionPaths != null) {
         for(String path : ((CleanItem)child.getData()).sessionPaths) {
            if(mode == 1) {
               this.notifyProgress(path);
               this.cleanFile(new File(path), true);
            } else {
               this.cleanFile(new File(path), false);
            }
         }
      } else if(((CleanItem)child.getData()).source == 4 && ((CleanItem)child.getData()).cachePaths != null) {
         for(String path : ((CleanItem)child.getData()).cachePaths) {
            if(mode == 1) {
               this.notifyProgress(path);
               this.cleanFile(new File(path), true);
            } else {
               this.cleanFile(new File(path), false);
            }
         }
      } else if(((CleanItem)child.getData()).source == 41 && ((CleanItem)child.getData()).cachePaths != null) {
         for(String path : ((CleanItem)child.getData()).cachePaths) {
            if(mode == 1) {
               this.notifyProgress(path);
               this.cleanFile(new File(path), true);
            } else {
               this.cleanFile(new File(path), false);
            }
         }
      } else if(((CleanItem)child.getData()).source == 5 && ((CleanItem)child.getData()).apkPaths != null) {
         for(String path : ((CleanItem)child.getData()).apkPaths) {
            if(mode == 1) {
               this.notifyProgress(path);
               this.cleanFile(new File(path), true);
            } else {
               this.cleanFile(new File(path), false);
            }
         }
      } else if(((CleanItem)child.getData()).source == 7 && ((CleanItem)child.getData()).thumbPaths != null) {
         for(String path : ((CleanItem)child.getData()).thumbPaths) {
            if(mode == 1) {
               this.notifyProgress(path);
               this.cleanFile(new File(path), true);
            } else {
               this.cleanFile(new File(path), false);
            }
         }
      } else if(((CleanItem)child.getData()).source == 6 && ((CleanItem)child.getData()).dataPaths != null) {
         for(String path : ((CleanItem)child.getData()).dataPaths) {
            if(mode == 1) {
               this.notifyProgress(path);
               this.cleanFile(new File(path), true);
            } else {
               this.cleanFile(new File(path), false);
            }
         }
      } else if(child != null && child.getData() != null && ((CleanItem)child.getData()).path != null) {
         if(mode == 1) {
            this.notifyProgress(((CleanItem)child.getData()).path);
         }

         this.cleanFile(new File(((CleanItem)child.getData()).path), mode == 1);
      }

      // Posted once per mode-1 request, after every deletion in it has run.
      if(mode == 1 && ((CleanItem)child.getData()).kind != 4) {
         EventBus.getDefault().post(new CleanFinishedEvent());
      }
   }

   @Subscribe(threadMode = ThreadMode.ASYNC)
   public final void onEventAsync(ScanRequestEvent event) {
      CleanGroup group = event.getGroup();
      AppState prefs = AppState.getInstance();
      this.recycleBinEnabled = prefs.getPreferences().getBoolean("recycle_bin", false);

      for(JunkItem item : group.getEntries()) {
         if(item != null) {
            if(item.expanded) {
               for(String subPath : item.subPaths) {
                  this.cleanFile(new File(subPath), false);
               }
            } else if(item.path != null) {
               this.cleanFile(new File(item.path), false);
            }
         }
      }

   }

   @Subscribe(threadMode = ThreadMode.ASYNC)
   public final void onEventAsync(ResetEvent event) {
      // Only drops the session reference; the old session is not cancelled here.
      this.session = null;
   }

   @Subscribe(threadMode = ThreadMode.ASYNC)
   public final void onEventAsync(ScanDoneEvent event) {
      // Delivered on its own thread, so the wait in startSession blocks no poster.
      this.startSession();
   }
}

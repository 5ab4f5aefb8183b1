package com.to.optimizer.clean.jc.keyword;

import android.content.Context;
import android.content.pm.PackageManager;

import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.event.CleanItemEvent;
import com.to.optimizer.clean.common.event.PathEvent;
import com.to.optimizer.clean.common.event.ScanPartDoneEvent;
import com.to.optimizer.clean.common.event.ScanEndedEvent;
import com.to.optimizer.clean.common.model.AppItem;
import com.to.optimizer.clean.common.util.AppCacheUtils;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.junk.model.ScanConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One junk scan. Three parts run one after another on one thread, each ending with its
 * ScanPartDoneEvent: the storage roots (APK files 2; folder sets and folders of uninstalled apps 4),
 * then the apps' cache folders (3). The apps' caches as the package manager counts them run on a
 * second thread (5). Every find is posted as a CleanItemEvent. After cancel the parts stop early,
 * post what they found and still post their ScanPartDoneEvent.
 */
public final class ScanSession {
   static final int FULL_MODE = 1;
   Context context;
   volatile boolean stopped = false;
   volatile int completed = 0;
   Collection targets;
   long startedAt;
   long totalSize = 0L;
   long packageSize = 0L;
   long lastSize = 0L;
   boolean finished = false;
   boolean quiet = false;
   int mode = FULL_MODE;
   List results;
   Set pathResults;
   Set packageResults;
   Set entryResults;
   Set<String> cacheResults = new HashSet<>();
   private List cleanPaths;
   private List<String> roots;
   private Set cleanedPackages;
   private Map summaryMap;
   private List<String> skipped;
   private Set<String> customFolders = new HashSet<>();
   private LinkedList<File> queue = new LinkedList<>();

   public ScanSession(CleanLocalService service, List cleanPaths, List<String> roots, HashSet ignoredPaths,
           Set cleanedPackages, Map summaryMap, List<String> excludes, int options) {
      this.context = service;
      this.cleanPaths = cleanPaths;
      this.roots = roots;
      this.cleanedPackages = cleanedPackages;
      this.summaryMap = summaryMap;
      this.skipped = new ArrayList<>(excludes);
      this.skipped.addAll(ignoredPaths);
      this.skipped.addAll(cleanedPackages);
      // the package manager counts the caches of every installed app the user did not ignore
      this.targets = new ArrayList(summaryMap.keySet());
      this.targets.removeAll(cleanedPackages);
   }

   public void start() {
      this.startedAt = System.currentTimeMillis();
      new Thread(new ScanWaitTask(this)).start();
      new Thread(new StorageScanTask(this)).start();
   }

   public void cancel() {
      this.stopped = true;
   }

   /**
    * Queues what lies on the storage roots for the walk.
    */
   void prepare() {
      for (String root : this.roots) {
         File[] files = new File(root).listFiles();
         if (files != null) {
            Collections.addAll(this.queue, files);
         }
      }
   }

   /**
    * Walks the queued files and folders and sorts what it meets: an app's cache folder, the folder
    * of an app that is not installed, an APK file, an empty or user-listed folder. Other folders
    * are walked into; an installed app's own folder is not.
    */
   void scan() {
      while (!this.stopped && !this.queue.isEmpty()) {
         File file = this.queue.removeFirst();
         String path = file.getPath();
         if (isSkipped(path)) {
            continue;
         }
         String parent = file.getParent();
         if (this.cleanPaths.contains(path)) {
            this.cacheResults.add(path);
         } else if (parent != null && (parent.endsWith("/Android/data") || parent.endsWith("/Android/obb"))) {
            if (!this.summaryMap.containsKey(file.getName())) {
               this.packageResults.add(path);
            }
         } else if (file.isFile()) {
            if (path.toLowerCase().endsWith(".apk")) {
               this.pathResults.add(path);
            }
         } else {
            File[] files = file.listFiles();
            if (files != null && (files.length == 0 || this.customFolders.contains(path))) {
               this.entryResults.add(path);
            } else if (files != null) {
               Collections.addAll(this.queue, files);
            }
         }
      }
   }

   private boolean isSkipped(String path) {
      if (AppCacheUtils.containsKnownKeyword(path)) {
         return true;
      }
      for (String skip : this.skipped) {
         if (path.equals(skip) || AppCacheUtils.isPathPrefix(skip, path)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Posts the ScanEndedEvent that ends the scan.
    */
   void finish() {
      EventBus.getDefault().post(new ScanEndedEvent());
   }

   void close() {
      this.queue.clear();
      this.pathResults.clear();
      this.packageResults.clear();
      this.entryResults.clear();
      this.cacheResults.clear();
   }

   /**
    * The user's own junk folders, kept in the preferences.
    */
   static void loadCustomFolders(ScanSession s) throws JSONException {
      for (Object folder : CustomFolderStore.loadCustomFolders(s.context)) {
         s.customFolders.add(((ScanConfig) folder).path);
      }
   }

   /**
    * After the storage walk: posts the APK files, then the folder sets and the folders of
    * uninstalled apps, then runs the cache-folder part.
    */
   static void publishStorageResults(ScanSession s) {
      for (Object path : s.pathResults) {
         File file = new File((String) path);
         post(new CleanItem(1, null, file.length(), null, 2, true, file.getPath(), file.getName(), null, null));
      }
      EventBus.getDefault().post(new ScanPartDoneEvent(2));
      for (Object path : s.entryResults) {
         post(new CleanItem(5, null, sizeOf(new File((String) path)), null, 2, true, (String) path, (String) path, null, null));
      }
      for (Object path : s.packageResults) {
         File folder = new File((String) path);
         post(new CleanItem(10, null, sizeOf(folder), folder.getName(), 2, true, folder.getPath(), folder.getName(), null, null));
      }
      EventBus.getDefault().post(new ScanPartDoneEvent(4));
      new CacheFolderScanTask(s).run();
   }

   /**
    * Queues the installed apps' cache folders.
    */
   static void queueCacheFolders(ScanSession s) {
      for (Object path : s.cleanPaths) {
         s.queue.add(new File((String) path));
      }
   }

   /**
    * Drops the cache folders of ignored apps and the empty ones.
    */
   static void finishScan(ScanSession s) {
      for (String path : new ArrayList<>(s.cacheResults)) {
         if (s.cleanedPackages.contains(new File(path).getParentFile().getName()) || sizeOf(new File(path)) == 0) {
            s.cacheResults.remove(path);
         }
      }
   }

   static void publishResults(ScanSession s) {
      for (String path : s.cacheResults) {
         String pkg = new File(path).getParentFile().getName();
         Object label = s.summaryMap.get(pkg);
         post(new CleanItem(2, null, sizeOf(new File(path)), pkg, 2, true, path, label == null ? pkg : String.valueOf(label), null, null));
      }
   }

   static void endCacheFolderScan(ScanSession s) {
      EventBus.getDefault().post(new ScanPartDoneEvent(3));
      new ScanFinishTask(s).run();
   }

   /**
    * Asks the package manager for the sizes of every target; each answer reaches a
    * CacheSizeObserver while ScanWaitTask waits.
    */
   static void requestPackageSizes(ScanSession s) {
      PackageManager pm = s.context.getPackageManager();
      for (Object pkg : new ArrayList(s.targets)) {
         try {
            pm.getPackageSizeInfo((String) pkg, new CacheSizeObserver(s, (String) pkg, s.results));
         } catch (Exception e) {
            ++s.completed;
         }
      }
   }

   /**
    * Posts the apps' caches as one system-cache item whose entries are the apps, largest first.
    */
   static void reportTotal(ScanSession s, long total) {
      List<AppItem> entries = new ArrayList<AppItem>(s.results);
      if (!entries.isEmpty()) {
         Collections.sort(entries, new SizeComparator());
         CleanItem item = new CleanItem(2, null, total, null, 1, true, "", null, null, entries);
         item.source = 1;
         post(item);
      }
   }

   static void reportProgress(ScanSession s, String text) {
      EventBus.getDefault().post(new PathEvent(text));
   }

   private static void post(CleanItem item) {
      EventBus.getDefault().post(new CleanItemEvent(item));
   }

   private static long sizeOf(File file) {
      long size = file.length();
      File[] files = file.isDirectory() ? file.listFiles() : null;
      if (files != null) {
         size = 0L;
         for (File child : files) {
            size += sizeOf(child);
         }
      }
      return size;
   }
}

/*
 * Singleton boost engine that holds one context and reacts to EventBus events once init has
 * registered it. A scan request runs collectRunningApps once, which feeds every running process
 * and service through addProcess into one memory array per package, and the scanned flag makes
 * later requests answer without rescanning. Kill requests go straight to the ActivityManager.
 * release unregisters the engine and clears the singleton.
 */
package com.to.optimizer.clean.pb.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.to.optimizer.battery.common.util.PackageUtils;
import com.to.optimizer.clean.common.event.CacheInfoEvent;
import com.to.optimizer.clean.common.event.CleanEvent;
import com.to.optimizer.clean.common.event.ScanPartDoneEvent;
import com.to.optimizer.clean.common.event.RefreshEvent;
import com.to.optimizer.clean.common.event.ScanStateEvent;
import com.to.optimizer.clean.common.model.AppItem;
import com.to.optimizer.clean.common.util.AppFilter;
import com.to.optimizer.clean.common.util.MemoryUtils;
import com.to.optimizer.clean.common.util.SystemWhitelist;
import com.to.optimizer.clean.jc.model.AsyncEvent;
import com.to.optimizer.clean.jc.model.ScanProgressEvent;
import com.to.optimizer.clean.pb.model.ScanResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The boost engine, living in CleanLocalService. On a scan request it reads the running apps and
 * their memory once and posts them (ScanStateEvent 1, one CacheInfoEvent per app, ScanStateEvent 2,
 * ScanPartDoneEvent 1), then answers every request with AsyncEvent until a RefreshEvent asks for a
 * new scan. On a CleanEvent it kills the named apps' background processes.
 */
public class Booster {
    /**
     * Read and written only under the Booster class lock, in getInstance and release.
     */
    private static Booster instance;
    private final Context context;
    /**
     * True once a scan has been posted; guarded by the object's monitor through the synchronized
     * handlers.
     */
    private boolean scanned = false;

    private Booster(Context context) {
        // Keeps the application context when there is one, so the engine does not hold on to the
        // caller's own context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Later calls ignore their context and return the existing engine.
     */
    public static synchronized Booster getInstance(Context context) {
        if (instance == null) {
            instance = new Booster(context);
        }
        return instance;
    }

    public void init() {
        // EventBus throws when an object registers twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The next getInstance builds a new engine.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the field only if it still points here, so releasing an old engine never drops a
        // newer one.
        synchronized (Booster.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * The package of the default home screen; null when none is set.
     */
    public static String getDefaultLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // With no default home set, the system chooser of package "android" answers, which counts
        // as none.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    @Subscribe
    public synchronized void onEvent(RefreshEvent event) {
        this.scanned = false;
    }

    @Subscribe
    public synchronized void onEvent(ScanProgressEvent event) {
        // Only the first request after start or a RefreshEvent scans; later ones just get the
        // AsyncEvent.
        if (!this.scanned) {
            EventBus.getDefault().post(new ScanStateEvent(1));
            for (ScanResult result : collectRunningApps()) {
                EventBus.getDefault().post(new CacheInfoEvent(result));
            }
            EventBus.getDefault().post(new ScanStateEvent(2));
            EventBus.getDefault().post(new ScanPartDoneEvent(1));
            this.scanned = true;
        }
        // Posted on every request, whether or not this one scanned.
        EventBus.getDefault().post(new AsyncEvent());
    }

    @Subscribe
    public void onEvent(CleanEvent event) {
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both the item list and the single package may be set; each named package is handled.
        if (event.items != null) {
            for (AppItem item : event.items) {
                am.killBackgroundProcesses(item.packageName);
            }
        }
        if (event.packageName != null) {
            am.killBackgroundProcesses(event.packageName);
        }
    }

    /**
     * One result per package from the running processes and services, skipping this app, the
     * launcher, protected, system and input-method apps. Memory is the private dirty memory of
     * the package's processes.
     */
    private List<ScanResult> collectRunningApps() {
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = this.context.getPackageManager();
        // The set is a new copy, so adding to it leaves the whitelist as it was.
        Set<String> skipped = SystemWhitelist.getProtectedPackages();
        skipped.add(this.context.getPackageName());
        String launcher = getDefaultLauncher(this.context);
        if (launcher != null) {
            skipped.add(launcher);
        }
        // package -> {pid of its first process, memory, has a service}; names of its processes
        Map<String, long[]> apps = new LinkedHashMap<String, long[]>();
        Map<String, String> names = new LinkedHashMap<String, String>();
        // Shared by both loops, so a service living in an already counted process adds no memory.
        Set<Integer> pids = new HashSet<Integer>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // "com.app:remote" gives the package "com.app"; flag 0 marks a plain process.
                addProcess(am, pm, skipped, apps, names, pids, process.processName.split(":")[0], process.processName, process.pid, 0);
            }
        }
        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
            addProcess(am, pm, skipped, apps, names, pids, service.service.getPackageName(), service.process, service.pid, 1);
        }
        AppFilter filter = new AppFilter(this.context);
        // Zero when meminfo cannot be read; the share below is then 0.
        long total = MemoryUtils.getTotalMemory();
        List<ScanResult> results = new ArrayList<ScanResult>();
        for (Map.Entry<String, long[]> app : apps.entrySet()) {
            String pkg = app.getKey();
            long[] v = app.getValue();
            String label;
            try {
                label = String.valueOf(pm.getApplicationInfo(pkg, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                label = pkg;
            }
            // 100 MB of 4 GB memory gives a share of 104857600 / 4294967296, about 0.024.
            results.add(new ScanResult(pkg, label, v[1], total > 0 ? (float) v[1] / total : 0f, (int) v[0],
                    filter.isWhitelisted(pkg), v[2] == 1, names.get(pkg)));
        }
        return results;
    }

    private void addProcess(ActivityManager am, PackageManager pm, Set<String> skipped, Map<String, long[]> apps,
            Map<String, String> names, Set<Integer> pids, String pkg, String processName, int pid, int service) {
        try {
            if (skipped.contains(pkg)) {
                return;
            }
            long[] v = apps.get(pkg);
            if (v == null) {
                // An unknown package throws here and only that process is dropped; system and
                // input-method apps are never put in the map, so each of their processes repeats
                // this check.
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || PackageUtils.hasInputMethodService(this.context, pkg)) {
                    return;
                }
                v = new long[]{pid, 0, 0};
                apps.put(pkg, v);
            }
            // Once any service is seen the flag stays 1.
            v[2] |= service;
            // A process seen before (a service in an app's process) is counted once.
            if (pids.add(pid)) {
                // Several processes join as "com.app,com.app:remote".
                names.put(pkg, names.containsKey(pkg) ? names.get(pkg) + "," + processName : processName);
                // Private dirty memory is in kB, so 20480 becomes 20971520 bytes.
                v[1] += am.getProcessMemoryInfo(new int[]{pid})[0].getTotalPrivateDirty() * 1024L;
            }
        } catch (Exception e) {
        }
    }
}

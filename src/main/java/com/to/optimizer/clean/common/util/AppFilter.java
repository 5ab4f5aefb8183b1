package com.to.optimizer.clean.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The installed apps, the storage roots and their app cache folders, and the user's ignore list.
 */
public class AppFilter {
    private final Context context;

    public AppFilter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Installed packages mapped to their labels.
     */
    public Map<String, String> getAppMap() {
        Map<String, String> map = new HashMap<String, String>();
        PackageManager pm = this.context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            map.put(info.packageName, String.valueOf(info.loadLabel(pm)));
        }
        return map;
    }

    /**
     * The external cache folders of the installed apps that exist on any storage root.
     */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<String>();
        for (String root : getStoragePaths()) {
            for (String pkg : getAppMap().keySet()) {
                File cache = new File(root + "/Android/data/" + pkg + "/cache");
                if (cache.isDirectory()) {
                    paths.add(cache.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * Storage roots such as "/storage/emulated/0": the primary external storage and the roots of
     * this app's external files folders.
     */
    public Iterable<String> getStoragePaths() {
        Set<String> roots = new LinkedHashSet<String>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            roots.add(primary.getPath());
        }
        for (File dir : this.context.getExternalFilesDirs(null)) {
            if (dir != null && dir.getPath().contains("/Android/data/")) {
                roots.add(dir.getPath().substring(0, dir.getPath().indexOf("/Android/data/")));
            }
        }
        return roots;
    }

    /**
     * True when the user put the package on the ignore list (userigorelist state 1).
     */
    public boolean isWhitelisted(String pkg) {
        SQLiteDatabase db = DatabaseManager.getInstance(this.context).getDatabase("cougarigoredb");
        if (db == null || pkg == null) {
            return false;
        }
        Cursor cursor = db.rawQuery("select state from userigorelist where pkgname=?", new String[]{pkg});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * True when a process or a service of the package is running.
     */
    public boolean isRunning(String pkg) {
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    for (String name : process.pkgList) {
                        if (name.equals(pkg)) {
                            return true;
                        }
                    }
                }
                if (process.processName != null && process.processName.split(":")[0].equals(pkg)) {
                    return true;
                }
            }
        }
        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getPackageName().equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}

package com.to.optimizer.clean.jc.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.to.optimizer.clean.common.model.AppItem;

import java.util.List;
import java.util.Set;

/**
 * One found piece of junk. kind: 1 APK file, 2 cache, 4 running app or clipboard, 5 folder set,
 * 10 residual folder of an uninstalled app. source tells caches apart: 0 an app's cache folder,
 * 1 the system caches (entries), 7 thumbnails, 41 a second cache kind, 2/4/5/6 path sets.
 * displayMode 2 is a single row; any other wraps the item in a CleanGroup.
 */
public class CleanItem {
    public int kind;
    public int source;
    public long size;
    public String title;
    public String packageName;
    public boolean visible;
    public int displayMode;
    public String path;
    public List<String> paths;
    public List<AppItem> entries;
    public Bitmap icon;
    public Drawable apkIcon;
    public boolean fromClipboard;
    public String clipboardText;
    public boolean running;
    public Object detail;
    public Set<String> sessionPaths;
    public Set<String> cachePaths;
    public Set<String> apkPaths;
    public Set<String> thumbPaths;
    public Set<String> dataPaths;

    public CleanItem(int kind, Bitmap icon, long size, String packageName, int displayMode, boolean visible,
            String path, String title, List<String> paths, List<AppItem> entries) {
        this.kind = kind;
        this.icon = icon;
        this.size = size;
        this.packageName = packageName;
        this.displayMode = displayMode;
        this.visible = visible;
        this.path = path;
        this.title = title;
        this.paths = paths;
        this.entries = entries;
    }
}

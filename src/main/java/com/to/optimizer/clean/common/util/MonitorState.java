package com.to.optimizer.clean.common.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What a junk scan session walks: the storage roots and the folders it skips. ScanLauncher builds
 * the one instance and starts it with the service; getInstance returns that instance.
 */
public class MonitorState {
    private static MonitorState instance;
    private final Object lock = new Object();
    private List<String> roots = new ArrayList<String>();
    private List<String> excludes = new ArrayList<String>();

    public MonitorState() {
        instance = this;
    }

    public static MonitorState getInstance() {
        return instance;
    }

    public Object getLock() {
        return this.lock;
    }

    /**
     * Reads the storage roots; this app's own data folders on them are skipped.
     */
    public void start(Context service) {
        synchronized (this.lock) {
            this.roots.clear();
            this.excludes.clear();
            for (String root : new AppFilter(service).getStoragePaths()) {
                this.roots.add(root);
                this.excludes.add(root + "/Android/data/" + service.getPackageName());
            }
        }
    }

    public List<String> getRoots() {
        return this.roots;
    }

    public List<String> getExcludes() {
        return this.excludes;
    }

    /**
     * Scan options; none are known, 0 is the default.
     */
    public int getOptions() {
        return 0;
    }
}

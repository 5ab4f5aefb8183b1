/*
 * Holds process-wide state in static fields plus one singleton that getInstance returns. init
 * builds that singleton once, and attach then records the context, clears readiness and pending
 * items, runs CleanerInitializer, builds the analytics tracker and starts CleanSupportService.
 * getPreferences, readFirstInstallTime and getTracker all read the static appContext, so they need
 * init or attach to have run first. The other instance fields are plain holders that callers set
 * and read.
 */
package com.to.optimizer.clean.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.to.optimizer.clean.common.CleanSupportService;
import com.to.optimizer.clean.common.event.RefreshEvent;
import com.to.optimizer.clean.common.model.AppItem;
import com.to.optimizer.clean.common.util.CleanerInitializer;
import com.to.optimizer.clean.jc.model.JunkItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AppState {

    public static String sessionId;
    public static int level;
    public static int mode;
    public static int variant = 0;
    /**
     * attach resets this to null on every call.
     */
    public static ArrayList<AppItem> pendingItems;
    public static ArrayList<AppItem> boostedItems;
    public static int displayTemperature;
    public static int currentTemperature;
    public static boolean isReady;
    /**
     * attach sets this, and each context-based method in this class reads it, so it stays null
     * until init or attach has run.
     */
    public static Context appContext;
    public static AppState instance;
    private long installTime;
    private boolean enabled;
    private boolean paused;
    private Set selected;
    private HashSet ignoredPaths;
    private Tracker tracker;
    private Map<String, List<JunkItem>> groupedJunk;
    private long lastCheck = 0;
    private long lastSync = 0;
    private long intervalMs = 3000;

    /**
     * Only the first call builds an instance. Later calls keep the existing one and ignore the new
     * context, so a second context is never attached this way.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AppState();
            instance.attach(context);
        }
    }

    public static void postRefreshEvent() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    public static AppState getInstance() {
        return instance;
    }

    public long getInstallTime() {
        return this.installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setItems(List items) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the package's firstInstallTime in milliseconds. If the package manager cannot find
     * this package name, it returns 0 and only prints the exception.
     */
    public long readFirstInstallTime() {
        long ts = 0;
        try {
            ts = appContext.getPackageManager().getPackageInfo(
                    appContext.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Order matters here: appContext must be set before getTracker runs, because getTracker passes
     * it to GoogleAnalytics.getInstance. attach also assigns instance itself, so calling it
     * directly on a new object replaces the singleton.
     */
    public void attach(Context context) {
        instance = this;
        appContext = context;
        isReady = false;
        pendingItems = null;
        CleanerInitializer.init(context);
        getTracker();
        context.startService(new Intent(context, CleanSupportService.class));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Mode 0 is MODE_PRIVATE, and each call opens the same named preferences file.
     */
    public SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("com.to.optimizer.clean.preferences", 0);
    }

    public Map<String, List<JunkItem>> getGroupedJunk() {
        return this.groupedJunk;
    }

    /**
     * The set is created lazily so callers never get null, and later calls return and share that
     * same set.
     */
    public HashSet getIgnoredPaths() {
        if (this.ignoredPaths == null) {
            this.ignoredPaths = new HashSet();
        }
        return this.ignoredPaths;
    }

    public Set getSelected() {
        return this.selected;
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker. The local dispatch
     * period is in seconds, so 1800 batches hits for up to half an hour.
     */
    public synchronized Tracker getTracker() {
        if (this.tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(appContext);
            analytics.setLocalDispatchPeriod(1800);

            this.tracker = analytics.newTracker("UA");
            this.tracker.enableAdvertisingIdCollection(true);
            this.tracker.enableAutoActivityTracking(true);
            this.tracker.enableExceptionReporting(true);
        }
        return this.tracker;
    }
}

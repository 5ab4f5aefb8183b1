/*
 * Background service whose onCreate launches four threads. One builds summaryMap and raises ready,
 * one fills the whitelist, cleaner, battery monitor and booster fields, one fetches the
 * ScanLauncher, and one runs IdleRunnable. These threads finish in no fixed order, so callers must
 * check isReady, or check for null, before using the getters. The service registers with EventBus,
 * posts ServiceStartedEvent, and goes foreground in onStart. On destroy it releases whatever
 * InitRunnable managed to set.
 */
package com.to.optimizer.clean.common;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.event.DoneEvent;
import com.to.optimizer.clean.common.event.ProgressEvent;
import com.to.optimizer.clean.common.event.ResultEvent;
import com.to.optimizer.clean.common.event.ScanEvent;
import com.to.optimizer.clean.common.event.ServiceStartedEvent;
import com.to.optimizer.clean.common.util.AppFilter;
import com.to.optimizer.clean.common.util.MonitorState;
import com.to.optimizer.clean.jc.keyword.BatteryMonitor;
import com.to.optimizer.clean.jc.keyword.JunkCleaner;
import com.to.optimizer.clean.jc.keyword.JunkWhitelistManager;
import com.to.optimizer.clean.jc.keyword.ScanLauncher;
import com.to.optimizer.clean.pb.boost.Booster;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Service whose onCreate starts worker threads. whitelistManager, junkCleaner, booster, monitor and
 * summaryMap stay null until those threads have run.
 */
public class CleanLocalService extends Service {
    /**
     * Static, so InitRunnable can assign it from its thread and it is not tied to one service
     * instance.
     */
    public static BatteryMonitor batteryMonitor;
    /**
     * JunkScanRunnable sets this to true only after summaryMap has been assigned, so callers can
     * poll it before reading getSummaryMap.
     */
    public boolean ready;
    public ScanLauncher monitor;
    public Map summaryMap;
    /**
     * A CopyOnWriteArraySet, so refreshPackageNames can add to it while other threads iterate over
     * it without a concurrent modification error.
     */
    public Set packageNames;
    public JunkCleaner junkCleaner;
    Booster booster;
    JunkWhitelistManager whitelistManager;
    private Timer timer;
    private AppFilter appFilter;
    private AppState appState;
    private Thread initThread;
    private Thread monitorThread;

    /**
     * Reads through whitelistManager, so this needs InitRunnable to have run.
     */
    public Set<String> getRestoredPackages() {
        return this.whitelistManager.getUserUnignoredSet();
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Returns false, instead of failing, while MonitorRunnable has not yet set monitor.
     */
    public boolean isMonitorRunning() {
        if (this.monitor == null) {
            return false;
        }
        return this.monitor.isRunning();
    }

    public Set getPackageNames() {
        return refreshPackageNames();
    }

    /**
     * Needs InitRunnable to have set whitelistManager. While the install time is non-zero the set is
     * never cleared, so whitelist entries are only ever added.
     */
    public Set refreshPackageNames() {
        List<String> allPackageNames = this.whitelistManager.getWhitelistedEntries();
        // Cached names are dropped while no install time has been recorded.
        if (AppState.getInstance().getInstallTime() == 0 &&
                this.packageNames != null) {
            this.packageNames.clear();
        }

        // Each whitelisted entry is added, and duplicates collapse because the target is a set.
        for (String string : allPackageNames) {
            this.packageNames.add(string);
        }

        return this.packageNames;
    }

    /**
     * Unlike isMonitorRunning, this does not check for null, so call it only after monitor has
     * been set.
     */
    public MonitorState getMonitorState() {
        return this.monitor.getState();
    }

    public Map getSummaryMap() {
        return this.summaryMap;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * appState is read before any thread starts, so AppState.init must already have run. The torch
     * flag is reset to false on each creation and committed synchronously before
     * ServiceStartedEvent is posted.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.appFilter = new AppFilter(this);
        this.appState = AppState.getInstance();
        this.appState.setEnabled(true);
        this.packageNames = new CopyOnWriteArraySet();
        this.ready = false;
        // JunkScanRunnable clears ready again itself, so ready only turns true once its scan has
        // finished.
        new Thread(new JunkScanRunnable(this)).start();
        this.initThread = new Thread(new InitRunnable(this));
        this.initThread.start();
        this.monitorThread = new Thread(new MonitorRunnable(this, this));
        this.monitorThread.start();
        // The isRegistered check lets both onCreate and onStart register without EventBus
        // rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new Thread(new IdleRunnable(this, this)).start();
        this.appState.getPreferences().edit().putBoolean("is_torch_on", false).commit();
        EventBus.getDefault().post(new ServiceStartedEvent());
    }

    /**
     * booster and whitelistManager are null-checked because InitRunnable may not have reached them
     * yet.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.booster != null) {
            this.booster.release();
        }
        if (this.whitelistManager != null) {
            this.whitelistManager.unregister();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ScanEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProgressEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ResultEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(DoneEvent event) {

    }

    /**
     * Each start posts a notification and promotes the service to the foreground under
     * notification id 1.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Notification notification = new Notification(2130837587,
                "Foreground Service Started.", System.currentTimeMillis());
        notification.setLatestEventInfo(this, "Foreground Service",
                "Foreground Service Started.", null);
        startForeground(1, notification);
    }

    /**
     * appState is refreshed from the singleton on each start command. The default implementation
     * then calls onStart, which registers with EventBus and goes foreground.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.appState = AppState.getInstance();
        return super.onStartCommand(intent, 1, startId);
    }
}

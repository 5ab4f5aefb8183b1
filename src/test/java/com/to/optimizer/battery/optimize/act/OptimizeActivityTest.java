/*
 * Robolectric tests of OptimizeActivity against a shadow ActivityManager that reports two
 * installed, running packages. startAndKillFirst seeds those processes, sets the activity up,
 * waits for its taskProvider field to be filled, then advances fake time until the shadow records
 * the first background kill. The tests build on that state. One checks the second kill, the
 * finish-screen intent and the cached package list. One destroys the screen mid-run and checks
 * that nothing more happens, and one checks the optimize items against the master sync setting.
 */
package com.to.optimizer.battery.optimize.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.db.TabBatteryBean;
import com.to.optimizer.battery.common.model.ListItem;
import com.to.optimizer.battery.common.util.ChargePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptimizeActivityTest {

    /**
     * The shared test application; the PackageManager and ActivityManager shadows used below are
     * reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Installs a PackageInfo whose label is the package name itself, so the activity can resolve
     * the app, and returns a process entry listing that package as its only package.
     */
    private ActivityManager.RunningAppProcessInfo runningApp(String pkg, int pid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        return new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
    }

    /**
     * Advances the main looper's fake clock by millis and runs every task due by then; no real
     * time passes.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the optimizer over two running apps and waits until it has killed the first. */
    private ShadowActivityManager startAndKillFirst(ActivityController<OptimizeActivity> controller) throws InterruptedException {
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        running.add(runningApp("com.example.game", 4001));
        running.add(runningApp("com.example.chat", 4002));
        am.setProcesses(running);

        // setup runs create, start and resume in order.
        OptimizeActivity activity = controller.setup().get();
        // Each round sleeps 100 ms of real time, giving time to work that fake looper time does
        // not advance, then runs whatever that work queued on the main looper. After 50 rounds
        // (about 5 s) it stops, and the assert below fails instead of the test hanging.
        for (int i = 0; i < 50 && activity.taskProvider == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The scan's icons slide out after 3 s, then the first app is killed.
        for (int i = 0; i < 40 && am.getBackgroundPackage() == null; i++) {
            // At most 40 × 100 ms = 4 s of fake time, which covers the 3 s slide-out plus the
            // first kill.
            idle(100);
        }
        // The shadow's background package is the one most recently passed to
        // killBackgroundProcesses, so this confirms the game was killed first.
        assertEquals("com.example.game", am.getBackgroundPackage());
        return am;
    }

    /**
     * Builds one usage-table row with only key, uid and package set; every other field keeps its
     * default.
     */
    private static TabBatteryBean record(long key, int uid, String pkg) {
        TabBatteryBean bean = new TabBatteryBean();
        bean.key = key;
        bean.uid = uid;
        bean.packageName = pkg;
        return bean;
    }

    @Test
    public void killsTheRunningAppsInTurnThenOpensTheFinishScreen() throws Exception {
        // Usage records with no energy yet: the game's share of a zero total counts as none.
        OrmDBHelper.getHelper().getBatteryBeanDao().create(record(1, -1, "total"));
        OrmDBHelper.getHelper().getBatteryBeanDao().create(record(2, 10001, "com.example.game"));
        ActivityController<OptimizeActivity> controller = Robolectric.buildActivity(OptimizeActivity.class,
                new Intent().putExtra("from", "desktop"));
        ShadowActivityManager am = startAndKillFirst(controller);
        OptimizeActivity activity = controller.get();
        // 200 ms more of fake time is enough for the second kill and the launch of the finish
        // screen.
        idle(200);
        assertEquals("com.example.chat", am.getBackgroundPackage());

        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimizeFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The saved time travels as a long extra; the check only bounds it from below, at 40000
        // for this two-app run.
        assertTrue(finish.getLongExtra("save_time", 0) >= 40000);
        assertTrue(activity.isFinishing());
        // The killed packages must appear comma-joined, in kill order, in the save_battery_cache
        // preference.
        assertTrue(ChargePrefs.getPrefs(app).getString("save_battery_cache", "").contains("com.example.game,com.example.chat"));
    }

    @Test
    public void aRunStopsWithItsScreen() throws InterruptedException {
        ActivityController<OptimizeActivity> controller = Robolectric.buildActivity(OptimizeActivity.class);
        ShadowActivityManager am = startAndKillFirst(controller);
        // The screen is torn down right after the first kill, so any pending step of the run must
        // be dropped with it.
        controller.pause().stop().destroy();
        // A full second of fake time is five times what the second kill needed above, so an
        // unchanged background package shows the run stopped.
        idle(1000);
        assertEquals("com.example.game", am.getBackgroundPackage());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void syncIsOfferedWhileItIsOn() {
        // Built without setup, so no lifecycle runs; buildOptimizeItems is called directly on the
        // bare activity.
        OptimizeActivity activity = Robolectric.buildActivity(OptimizeActivity.class).get();
        for (boolean on : new boolean[]{true, false}) {
            // Each pass flips the global master sync flag before building the list again.
            ContentResolver.setMasterSyncAutomatically(on);
            boolean offered = false;
            for (Object item : activity.buildOptimizeItems()) {
                // An item whose count is 4 is taken as the sync entry; offered becomes true if any
                // item matches.
                offered |= ((ListItem) item).count == 4;
            }
            assertEquals(on, offered);
        }
    }
}

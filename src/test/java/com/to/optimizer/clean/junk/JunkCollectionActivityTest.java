/*
 * Robolectric tests for the junk scan-and-clean screen and its helpers. The main test lays out
 * files on emulated external storage and registers packages with cache sizes. It then creates the
 * clean service and the screen, and lets real time pass while idling the main looper until the
 * clean button shows. It reads the found rows group by group, unchecks one row, cleans, and
 * follows the finish screen that opens. Other tests drive the message handler by hand, build
 * adapters, finish a closed screen and total a group header. Each test resets the static engine,
 * and stopEngine destroys any service afterwards.
 */
package com.to.optimizer.clean.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.util.TotalSizeFormatter;
import com.to.optimizer.clean.jc.keyword.JunkCleanerTest;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.JunkGroupHeader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The shadow applies to every test here, so each SystemClock.sleep in the screen or the service
 * blocks its thread instead of moving the paused clock forward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JunkCollectionActivityTest.RealSleepClock.class)
public class JunkCollectionActivityTest {

    /**
     * SystemClock.sleep really waits, as on a device: the screen's 200 ms service loop then does
     * not run the clock past its 15 s fallback while the scan starts.
     */
    @Implements(SystemClock.class)
    public static class RealSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Thread.sleep cleared the interrupt flag when it threw, so setting it again lets
                // the caller still see the interrupt; the sleep simply ends early.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Only the scan-and-clean test creates it. JUnit makes a fresh instance per test, so it stays
     * null in the others, hence the check in stopEngine.
     */
    private ServiceController<CleanLocalService> service;

    /** Leaves no engine behind to answer the next test's events. */
    @After
    public void stopEngine() {
        if (service != null) {
            service.destroy();
        }
        JunkCleanerTest.resetEngine();
    }

    /**
     * The stats' cacheSize is what the scan later reports. For example, 4096 for com.some.app
     * becomes the size of the system-cache row.
     */
    private static void install(Application app, PackageInfo info, long cacheSize) {
        PackageStats stats = new PackageStats(info.packageName);
        stats.cacheSize = cacheSize;
        shadowOf(app.getPackageManager()).addPackage(info, stats);
    }

    /**
     * Alternates 10 ms of real sleep, giving the scan threads time, with idling the main looper by
     * step, for at most 3000 rounds (about 30 s). With Duration.ZERO only tasks already due run,
     * and the fake clock stays still. The final assert fails the test when the condition never
     * came true.
     */
    private static void runUntil(Callable<Boolean> done, Duration step) throws Exception {
        for (int i = 0; i < 3000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        assertTrue(done.call());
    }

    /** The row of a group with this path, or with this source where the path is null. */
    private static CleanItem row(JunkChild group, String path, int source) {
        // Assumes the argument is a JunkGroup and returns the first matching row's item. When none
        // matches it returns null, and the caller's .size or .kind read then throws.
        for (JunkChild child : ((JunkGroup) group).children) {
            CleanItem item = (CleanItem) child.getData();
            if (path != null ? path.equals(item.path) : item.source == source) {
                return (CleanItem) child.getData();
            }
        }
        return null;
    }

    @Test
    public void scanListsEachFindInItsGroupAndCleanDeletesTheCheckedOnesThenShowsTheTotal() throws Exception {
        // The engine is reset at the start as well as in stopEngine, so the scan begins from a
        // fresh engine.
        JunkCleanerTest.resetEngine();
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        // Four finds, one per group checked below: a 1000-byte apk, a 2000-byte file in the data
        // folder of a package that is not installed, a 3000-byte file in an installed package's
        // cache folder, and an empty folder.
        File apk = JunkCleanerTest.write(new File(root, "Download/old.apk"), 1000);
        // Two parents up from files/a.dat is Android/data/com.gone.app, the folder expected as the
        // leftover row.
        File leftover = JunkCleanerTest.write(new File(root, "Android/data/com.gone.app/files/a.dat"), 2000).getParentFile().getParentFile();
        // One parent up is the cache folder itself, which the cache row is matched against by
        // path.
        File cache = JunkCleanerTest.write(new File(root, "Android/data/com.some.app/cache/c.tmp"), 3000).getParentFile();
        File empty = new File(root, "Empty");
        empty.mkdirs();
        PackageInfo some = new PackageInfo();
        some.packageName = "com.some.app";
        some.applicationInfo = new ApplicationInfo();
        some.applicationInfo.packageName = "com.some.app";
        some.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        // com.some.app's 4096 bytes of cache feed the system-cache row; the app's own package is
        // registered with no cache.
        install(app, some, 4096);
        install(app, app.getPackageManager().getPackageInfo(app.getPackageName(), 0), 0);

        service = Robolectric.buildService(CleanLocalService.class).create();
        final JunkCollectionActivity activity = Robolectric.buildActivity(JunkCollectionActivity.class).setup().get();
        final View cleanButton = activity.findViewById(R.id.jc_clean_button);
        // The clean button turning visible signals that the scan has ended. A zero step never
        // advances the fake clock while waiting.
        runUntil(() -> cleanButton.getVisibility() == View.VISIBLE, Duration.ZERO);

        // Groups by index: 0 holds caches (the folder row found by path, the system-cache row by
        // source 1), 1 apks, 2 empty folders, 3 leftovers.
        CleanItem cacheRow = row(activity.groups.get(0), cache.getPath(), 0);
        assertEquals(3000, cacheRow.size);
        CleanItem systemCache = row(activity.groups.get(0), null, 1);
        assertEquals(4096, systemCache.size);
        assertEquals("com.some.app", systemCache.entries.get(0).packageName);
        assertEquals(1000, row(activity.groups.get(1), apk.getPath(), 0).size);
        assertEquals(5, row(activity.groups.get(2), empty.getPath(), 0).kind);
        assertEquals(2000, row(activity.groups.get(3), leftover.getPath(), 0).size);

        // Idling lets the result fragment attach before it is looked up in the container.
        shadowOf(Looper.getMainLooper()).idle();
        JCResultFragment result = (JCResultFragment) activity.getFragmentManager().findFragmentById(R.id.jc_container);
        CheckBox cacheCheck = result.adapter.findViewFor(cacheRow).findViewById(R.id.clean_check);
        // The cache row starts checked. This click clears it, so the cache folder survives the
        // clean, as asserted below.
        cacheCheck.performClick();
        cleanButton.performClick();
        // Each round moves the fake clock 100 ms. The screen finishing and the three checked finds
        // being gone mark the clean as done.
        runUntil(() -> activity.isFinishing() && !apk.exists() && !leftover.exists() && !empty.exists(), Duration.ofMillis(100));

        assertTrue(new File(cache, "c.tmp").exists());
        // the apk, the leftover folder and the system cache: 7096 bytes
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(JCFinishActivity.class.getName(), next.getComponent().getClassName());
        // 1000 + 2000 + 4096 = 7096 bytes, about 6.93 KB, is expected as "6KB" both in the intent
        // extra and on the finish screen.
        assertEquals("6KB", next.getStringExtra("size"));
        JCFinishActivity finish = Robolectric.buildActivity(JCFinishActivity.class, next).setup().get();
        assertEquals("6KB", ((TextView) finish.findViewById(R.id.result_size)).getText().toString());
        assertEquals(View.GONE, finish.findViewById(R.id.result_row_junk).getVisibility());
    }

    @Test
    public void aSource41RowIsAddedOnceTheCheckedApkRowIsSelectedAndAGoneScreenTakesNoMessages() {
        JunkCleanerTest.resetEngine();
        ActivityController<JunkCollectionActivity> screen = Robolectric.buildActivity(JunkCollectionActivity.class).setup();
        JunkMessageHandler handler = new JunkMessageHandler(screen.get());
        // Two items that differ only in source, 0 then 41, are sent with the same message code.
        // Both become rows of group 0, as the size check asserts.
        for (int source : new int[]{0, 41}) {
            CleanItem item = new CleanItem(2, null, 10, "p", 2, true, "", "t", null, null);
            item.source = source;
            handler.handleMessage(Message.obtain(null, 2, item));
        }
        assertEquals(2, ((JunkGroup) screen.get().groups.get(0)).children.size());
        // Another message code carries another item. organizeResults then builds the result
        // fragment, and idling attaches it.
        handler.handleMessage(Message.obtain(null, 3, new CleanItem(1, null, 10, "q", 2, true, "", "u", null, null)));
        screen.get().organizeResults();
        shadowOf(Looper.getMainLooper()).idle();
        JCResultFragment result = (JCResultFragment) screen.get().getFragmentManager().findFragmentById(R.id.jc_container);
        for (JunkChild row : ((JunkGroup) screen.get().groups.get(0)).children) {
            // Unchecking every group 0 row makes scrollToSelected pass over them. With two rows
            // there, the selection lands on list position 2.
            result.adapter.checkedMap.put((CleanItem) row.getData(), false);
        }
        result.scrollToSelected();
        shadowOf(Looper.getMainLooper()).idle();
        // the apk row, after the two cache rows
        assertEquals(2, result.listView.getWrappedList().getSelectedItemPosition());
        screen.pause().stop().destroy();
        // After the screen is destroyed, a handler built with no screen is given a message. The
        // test passes as long as handleMessage does not throw.
        new JunkMessageHandler(null).handleMessage(Message.obtain(null, 6));
    }

    @Test
    public void anAdapterWithoutRowsIsEmpty() {
        // A null row list counts as empty, and so, below, does a group whose children are set to
        // null after the adapter exists.
        assertTrue(new JunkAdapter(RuntimeEnvironment.getApplication(), null).isEmpty());
        JunkGroup group = new JunkGroup();
        JunkAdapter adapter = new JunkAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(group)));
        group.children = null;
        assertTrue(adapter.isEmpty());
    }

    @Test
    public void aClosedScreenOpensNoFinishScreen() {
        JunkCleanerTest.resetEngine();
        Robolectric.buildActivity(JunkCollectionActivity.class).setup().pause().stop().destroy();
        // Calling postFinish after the screen is destroyed must start no activity.
        JunkCollectionActivity.postFinish();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aGroupHeaderAddsUpMoreThanTwoGigabytes() {
        JunkGroup group = new JunkGroup();
        group.setData(new JunkGroupHeader());
        for (int i = 0; i < 2; i++) {
            JunkChild child = new JunkChild();
            // Two rows of 1,500,000,000 bytes add up to 3,000,000,000, above Integer.MAX_VALUE
            // (2,147,483,647), so an int total would wrap negative. The expected text is 3.00 GB.
            child.setData(new CleanItem(0, null, 1500000000L, null, 2, true, "/a", "a", null, null));
            group.children.add(child);
        }
        assertEquals("3.00 GB", TotalSizeFormatter.formatTotalSize(group, "", RuntimeEnvironment.getApplication()));
    }
}

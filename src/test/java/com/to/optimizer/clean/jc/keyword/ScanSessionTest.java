package com.to.optimizer.clean.jc.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;

import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.event.CleanItemEvent;
import com.to.optimizer.clean.common.event.ProgressEvent2;
import com.to.optimizer.clean.common.util.AppFilter;
import com.to.optimizer.clean.jc.model.CleanItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScanSessionTest {
    private final Map<String, CleanItem> found = new HashMap<>();
    private final List<Integer> done = Collections.synchronizedList(new ArrayList<Integer>());
    private File root;
    private ScanSession session;

    @Subscribe
    public void onEvent(CleanItemEvent event) {
        synchronized (found) {
            found.put(event.getItem().source == 1 ? "system" : event.getItem().path, event.getItem());
        }
    }

    @Subscribe
    public void onEvent(ProgressEvent2 event) {
        done.add(event.getType());
    }

    @Before
    public void seed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        write(new File(root, "Download/old.apk"), 1000);
        write(new File(root, "Android/data/com.gone.app/files/a.dat"), 2000);
        write(new File(root, "Android/data/com.some.app/cache/c.tmp"), 3000);
        write(new File(root, "Android/data/com.some.app/files/keep.dat"), 500);
        new File(root, "Empty").mkdirs();
        PackageInfo some = new PackageInfo();
        some.packageName = "com.some.app";
        some.applicationInfo = new ApplicationInfo();
        some.applicationInfo.packageName = "com.some.app";
        some.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats("com.some.app");
        stats.cacheSize = 4096;
        shadowOf(app.getPackageManager()).addPackage(some, stats);
        shadowOf(app.getPackageManager()).addPackage(app.getPackageManager().getPackageInfo(app.getPackageName(), 0),
                new PackageStats(app.getPackageName()));
        CleanLocalService service = Robolectric.buildService(CleanLocalService.class).get();
        AppFilter filter = new AppFilter(service);
        session = new ScanSession(service, filter.getPaths(), Collections.singletonList(root.getPath()), new HashSet(),
                new HashSet(), filter.getAppMap(), new ArrayList<String>(), 0);
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    private void awaitDone() throws InterruptedException {
        for (int i = 0; i < 500 && done.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(2, 3, 4, 5)), new HashSet<>(done));
    }

    @Test
    public void scanPostsTheApkTheLeftoverFolderTheCachesAndTheEmptyFolderWithTheirSizes() throws Exception {
        session.start();
        awaitDone();
        CleanItem apk = found.get(root + "/Download/old.apk");
        assertEquals(1, apk.kind);
        assertEquals(1000, apk.size);
        CleanItem leftover = found.get(root + "/Android/data/com.gone.app");
        assertEquals(10, leftover.kind);
        assertEquals(2000, leftover.size);
        CleanItem cache = found.get(root + "/Android/data/com.some.app/cache");
        assertEquals(2, cache.kind);
        assertEquals("com.some.app", cache.packageName);
        assertEquals(3000, cache.size);
        assertEquals(5, found.get(root + "/Empty").kind);
        CleanItem system = found.get("system");
        assertEquals(4096, system.size);
        assertEquals("com.some.app", system.entries.get(0).adId);
        assertEquals(5, found.size());
    }

    @Test
    public void cancelStopsTheScanAndStillPostsEveryDoneEvent() throws Exception {
        session.cancel();
        session.start();
        awaitDone();
        assertTrue(found.isEmpty());
    }
}

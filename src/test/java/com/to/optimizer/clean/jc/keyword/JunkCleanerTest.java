/*
 * Tests JunkCleaner through EventBus. A PingEvent must be answered with a PongEvent. Each
 * CleanRequestEvent must remove its file or folder and post a CleanFinishedEvent. PathEvent
 * progress must come from threads other than the main looper's. The test subscribes to all three
 * result events, keeps what it sees in fields read across threads, and polls with real sleeps.
 * With the recycle_bin preference on, the large apk is expected as a copy under the service's
 * files dir.
 */
package com.to.optimizer.clean.jc.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.event.PathEvent;
import com.to.optimizer.clean.jc.model.CleanFinishedEvent;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.CleanRequestEvent;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkItemNode;
import com.to.optimizer.clean.jc.model.JunkSubGroup;
import com.to.optimizer.clean.jc.model.PingEvent;
import com.to.optimizer.clean.jc.model.PongEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {
    /**
     * Subscribers may add from worker threads while the test thread reads, so a copy-on-write list
     * is used.
     */
    private final List<Thread> progressThreads = new CopyOnWriteArrayList<>();
    /**
     * Both flags are volatile so that the polling test thread sees writes made on event threads.
     */
    private volatile int finished;
    private volatile boolean pong;

    @Subscribe
    public void onEvent(PathEvent event) {
        progressThreads.add(Thread.currentThread());
    }

    @Subscribe
    public void onEvent(CleanFinishedEvent event) {
        finished++;
    }

    @Subscribe
    public void onEvent(PongEvent event) {
        pong = true;
    }

    /**
     * Robolectric keeps static fields from test to test: drops the engine singletons an earlier
     * test built, so the next service builds its own.
     */
    public static void resetEngine() {
        // The old cleaner is unregistered before it is dropped; otherwise it would still get the
        // next test's events alongside the new cleaner.
        Object cleaner = ReflectionHelpers.getStaticField(JunkCleaner.class, "instance");
        if (cleaner != null) {
            EventBus.getDefault().unregister(cleaner);
            ReflectionHelpers.setStaticField(JunkCleaner.class, "instance", null);
        }
        // The launcher singleton is cleared whether or not it was ever built.
        ReflectionHelpers.setStaticField(ScanLauncher.class, "instance", null);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        resetEngine();
    }

    /** Writes a file of size bytes, making its folders. */
    public static File write(File file, int size) throws IOException {
        // Missing parent folders are created; the file holds size zero bytes.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private static CleanRequestEvent request(JunkChild child, int kind, File file) {
        // The row's data carries the kind, the file's current length, path and name; the other
        // constructor arguments are fixed. The event always uses mode 1.
        child.setData(new CleanItem(kind, null, file.length(), null, 2, true, file.getPath(), file.getName(), null, null));
        CleanRequestEvent event = new CleanRequestEvent();
        event.setMode(1);
        event.setChild(child);
        return event;
    }

    @Test
    public void answersPingsAndDeletesTheRequestedRowsOffTheMainThreadKeepingBigFilesInTheRecycleBin() throws Exception {
        resetEngine();
        // get() creates the service object without running onCreate, so only getInstance below
        // sets up the cleaner.
        CleanLocalService service = Robolectric.buildService(CleanLocalService.class).get();
        // The cleaner built here is the instance resetEngine later unregisters from EventBus.
        JunkCleaner.getInstance(service);
        // Registered before the ping, so the pong cannot arrive before this object listens.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new PingEvent());
        File root = Environment.getExternalStorageDirectory();
        // 600 × 1024 = 614400 bytes, the large file; kept.apk is never requested and must survive.
        File apk = write(new File(root, "Download/big.apk"), 600 * 1024);
        File kept = write(new File(root, "Download/kept.apk"), 10);
        // Two steps up from Junk/a/b.tmp gives the Junk folder, so the request covers a whole
        // tree.
        File folder = write(new File(root, "Junk/a/b.tmp"), 10).getParentFile().getParentFile();
        // commit() writes at once, so the setting is in place before any request is posted.
        AppState.getInstance().getPreferences().edit().putBoolean("recycle_bin", true).commit();

        // An apk file sent as a JunkItemNode of kind 1; the folder goes as a JunkSubGroup of kind
        // 5 whose path list holds it.
        EventBus.getDefault().post(request(new JunkItemNode(), 1, apk));
        JunkSubGroup set = new JunkSubGroup();
        set.getPaths().add(folder.getPath());
        EventBus.getDefault().post(request(set, 5, folder));
        // Waits up to 500 × 10 ms = 5 s of real time for both finish events and the pong.
        for (int i = 0; i < 500 && (finished < 2 || !pong); i++) {
            Thread.sleep(10);
        }

        assertTrue(pong);
        assertEquals(2, finished);
        assertFalse(apk.exists());
        assertFalse(folder.exists());
        assertTrue(kept.exists());
        // The recycle bin copy must keep the original 614400 bytes.
        assertEquals(600 * 1024, new File(service.getFilesDir(), "recycle_bin/big.apk").length());
        // At least one progress event must have arrived, and none of them on the main looper's
        // thread.
        assertFalse(progressThreads.isEmpty());
        for (Thread thread : progressThreads) {
            assertTrue(thread != Looper.getMainLooper().getThread());
        }
    }
}

/*
 * Robolectric tests for the phone-boost screen and two of its views. The boost tests fake running
 * processes through a shadow ActivityManager whose memory figure follows each pid. They wait in
 * real time while the screen's own threads work, and build the clean service by hand from the
 * intent the screen asked for. They then check the gauge, the kills and the finish screen. The
 * remaining tests tap a row of an item popup and draw the gauge before its first layout. The
 * shadow's kill list is static and shared by every test.
 */
package com.to.optimizer.clean.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Debug;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.event.TextItem;
import com.to.optimizer.clean.common.popup.ItemPopup;
import com.to.optimizer.clean.progress.view.CircleProgressView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The shadow replaces ActivityManager for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PBActivityTest.MemoryActivityManager.class)
public class PBActivityTest {

    /** Gives each process pid kB of private memory and records every kill. */
    @Implements(ActivityManager.class)
    public static class MemoryActivityManager extends ShadowActivityManager {
        /**
         * Static, so it outlives a test; the boost test clears it before use.
         */
        static final List<String> killed = new ArrayList<String>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // Only the first pid is read and a single entry is returned. A caller asking one pid
            // at a time therefore gets pid kB per process, for example 3000 kB for pid 3000.
            info.otherPrivateDirty = pids[0];
            return new Debug.MemoryInfo[]{info};
        }

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    /** The screen's work runs on its own threads: wait in real time, letting the main looper run. */
    static void runUntil(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 20 ms real sleep, each followed by 100 ms of main-looper time, run
        // before the last check fails the test.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.call());
    }

    /**
     * Installs the package so the package manager can resolve it. Returns a running process with
     * that name and pid, listing only that package.
     */
    private static ActivityManager.RunningAppProcessInfo runApp(String pkg, int pid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
    }

    @Test
    public void boostShowsTheAppsMemoryKillsThemAndTheFinishScreenShowsTheSize() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        MemoryActivityManager.killed.clear();
        // "activity" is the ActivityManager service name. The two processes carry 3000 and 5000
        // kB.
        shadowOf((ActivityManager) app.getSystemService("activity")).setProcesses(
                Arrays.asList(runApp("com.example.one", 3000), runApp("com.example.two", 5000)));
        final PBActivity pb = Robolectric.buildActivity(PBActivity.class).setup().get();

        // The screen asks for the clean service, whose engine reads the running apps.
        final Intent[] service = new Intent[1];
        // Robolectric only records startService calls, so the service is built from the found
        // intent below. The one-slot array lets the lambda keep that intent.
        runUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null
                && CleanLocalService.class.getName().equals(service[0].getComponent().getClassName()));
        ServiceController<CleanLocalService> controller = Robolectric.buildService(CleanLocalService.class, service[0]).create();

        // (3000 + 5000) kB = 8192000 bytes
        final CircleProgressView gauge = (CircleProgressView) pb.findViewById(2131230952);
        // 8192000 / 1048576 = 7.8125, shown with two decimals as 7.81MB.
        runUntil(() -> "7.81MB".equals(gauge.getText()));

        runUntil(() -> pb.isFinishing());
        Intent finish = shadowOf(app).getNextStartedActivity();
        assertEquals(PBFinishActivity.class.getName(), finish.getComponent().getClassName());
        // Kills are expected in the reverse of the listed order: two, then one.
        assertEquals(Arrays.asList("com.example.two", "com.example.one"), MemoryActivityManager.killed);

        PBFinishActivity result = Robolectric.buildActivity(PBFinishActivity.class, finish).setup().get();
        // The finish screen shows the same size it received in its intent.
        assertEquals("7.81MB", ((TextView) result.findViewById(2131230894)).getText().toString());
        controller.destroy();
    }

    @Test
    public void withNothingToKillTheBoostStillOpensTheFinishScreen() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final PBActivity pb = Robolectric.buildActivity(PBActivity.class).setup().get();
        // No processes are set here, and the service is built directly instead of from a requested
        // intent.
        ServiceController<CleanLocalService> controller = Robolectric.buildService(CleanLocalService.class).create();
        runUntil(() -> pb.isFinishing());
        assertEquals(PBFinishActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        // Destroying the service must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void itemPopupShowsAndReportsTheTappedRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextItem row = new TextItem();
        row.setTitle("row");
        // Two rows, the same object twice. Tapping position 1 must report 1 to the listener and
        // dismiss the popup.
        ItemPopup popup = new ItemPopup(host, Arrays.asList(row, row));
        final int[] tapped = {-1};
        popup.setPositionListener(position -> tapped[0] = position);
        popup.show(host.getWindow().getDecorView());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        ((ListView) window.getContentView().findViewById(2131231232)).performItemClick(null, 1, 1);
        assertEquals(1, tapped[0]);
        assertFalse(window.isShowing());
    }

    @Test
    public void gaugeDrawsAValueSetBeforeItsFirstLayout() {
        CircleProgressView gauge = new CircleProgressView(RuntimeEnvironment.getApplication());
        // The value is set while the view has no size; drawing after layout must still show it.
        gauge.setCacheSize("7.81");
        gauge.layout(0, 0, 400, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        gauge.draw(canvas);
        // radius 200 * 0.6 = 120, value text half of it
        assertEquals("7.81", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(60f, shadowOf(canvas).getDrawnTextEvent(0).paint.getTextSize(), 0f);
    }
}

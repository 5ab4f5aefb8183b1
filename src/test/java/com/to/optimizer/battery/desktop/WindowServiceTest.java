package com.to.optimizer.battery.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.to.optimizer.battery.main.act.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Checks WindowService's floating bubble on a faked launcher: the PackageManager resolves a HOME
 * intent to com.example.home, and ActivityManager reports whichever top package setTopPackage
 * chose. The service checks on a 500 ms timer thread and posts to the main looper, so waitFor
 * sleeps in real time and also moves the looper forward. The test opens the bubble menu, switches
 * the top package away and back, destroys the service with the menu open, and finally starts a new
 * instance.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the whole task list with one task whose top activity is in pkg; the ".Main" class
     * name only fills out the ComponentName.
     */
    private void setTopPackage(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Lets the service's 500 ms timer run and the main looper handle what it posts, until done. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, about 10 s; it returns without failing, so the assertion after each
        // call is what reports a timeout. The sleep lets the timer thread run, and idleFor runs
        // what it posted and moves the looper clock 100 ms.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void bubbleShowsOnLauncherAndItsChargeButtonOpensChargeScreen() throws Exception {
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        // MAIN with both HOME and DEFAULT categories is what an implicit home-screen query needs
        // in order to match this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
        setTopPackage("com.example.home");

        ServiceController<WindowService> controller = Robolectric.buildService(WindowService.class).create().startCommand(0, 1);
        final WindowService service = controller.get();
        // The text can be set after the window appears, so the wait checks both the window and a
        // text ending in "%".
        waitFor(() -> service.floatWindow != null
                && ((TextView) service.floatWindow.getContentView()).getText().toString().endsWith("%"));
        assertNotNull(service.floatWindow);
        assertTrue(((TextView) service.floatWindow.getContentView()).getText().toString().endsWith("%"));

        service.floatWindow.performClick();
        // A second of looper time lets the work posted by the click finish before the menu state
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(service.bubbleMenu.isExpanded());
        // Item 0 is expected to open StartupActivity with "to" set to "ChargeActivity" and "from"
        // set to "desktop".
        service.bubbleMenu.getItems().get(0).view.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ChargeActivity", next.getStringExtra("to"));
        assertEquals("desktop", next.getStringExtra("from"));

        // Another app in front hides the bubble; back on the launcher it shows again.
        setTopPackage("com.example.other");
        // With another package on top, the next timer check must remove the bubble and null the
        // field.
        waitFor(() -> service.floatWindow == null);
        assertNull(service.floatWindow);
        setTopPackage("com.example.home");
        waitFor(() -> service.floatWindow != null);
        assertNotNull(service.floatWindow);

        // Stopped with the menu open, neither the bubble nor its buttons stay on screen.
        service.floatWindow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu is opened first so that destroying also has to remove its item views; the
        // window manager shadow's view list must then be empty.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().isEmpty());
        // Started again, it shows the bubble again.
        ServiceController<WindowService> again = Robolectric.buildService(WindowService.class).create().startCommand(0, 1);
        waitFor(() -> again.get().floatWindow != null);
        assertNotNull(again.get().floatWindow);
        again.destroy();
    }
}

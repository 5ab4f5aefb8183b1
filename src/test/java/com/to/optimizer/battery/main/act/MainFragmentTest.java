/*
 * Robolectric tests for MainActivity's main page. They cover battery readings taken from a
 * broadcast, the brightness toggle, the running-app badge, click routing to other screens, back
 * handling with the drawer, pull-up refresh, the fragment's host reference and the FloatCircleView
 * animation. Each test first calls start(), which stores the activity that text() reads. Each test
 * then drives input and runs queued main-looper work before asserting, either with idle() or by
 * moving the looper clock forward.
 */
package com.to.optimizer.battery.main.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseFragment;
import com.to.optimizer.battery.common.view.FloatCircleView;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.cool.act.CoolActivity;
import com.to.optimizer.battery.lock.act.LockOpenActivity;
import com.to.optimizer.battery.more.act.MoreActivity;
import com.to.optimizer.clean.junk.JunkCollectionActivity;
import com.to.optimizer.clean.pb.PBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Set only by start(). text() reads it, so text() is valid only after start() in the same
     * test.
     */
    private MainActivity activity;

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /**
     * Reads a TextView's text by id from the current activity. The cast throws ClassCastException
     * if the id names some other view type.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main-looper tasks that are already due, without moving the clock. Handlers posted
     * by receivers or clicks take effect before the assertions that follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBroadcastShowsTheReadings() {
        start();
        // Status 2 and plugged 1 are BatteryManager's charging and AC values. Level 57 on scale
        // 100 must show as "57". Temperature is in tenths of a degree, so 312 must show as "31.2".
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2)
                .putExtra("level", 57).putExtra("scale", 100).putExtra("plugged", 1)
                .putExtra("voltage", 4100).putExtra("temperature", 312));
        idle();
        assertEquals("57", text(R.id.textview_summary_1));
        // While charging, the second summary shows the time-to-full label instead of a
        // remaining-time value.
        assertEquals(activity.getString(R.string.main_time_to_full), text(R.id.textview_summary_2));
        assertEquals(activity.getString(R.string.charger_ac), text(R.id.textview_summary_3));
        assertEquals("31.2", ((TextView) activity.findViewById(R.id.item_temperature).findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void brightnessToggleWritesTheSettingWithToastAndColour() {
        Context context = RuntimeEnvironment.getApplication();
        // Starts from automatic brightness. One click must switch to manual mode and write a
        // brightness of 26. It must also show the low-brightness toast and give the button text
        // the accent colour.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        start().findViewById(R.id.brightness_button).performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(26, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(activity.getString(R.string.toast_brightness_to_low), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getResources().getColor(R.color.text_color_accent),
                ((TextView) activity.findViewById(R.id.btn_brightness_text)).getCurrentTextColor());
    }

    @Test
    public void badgeCountsTheRunningApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Two fake packages are installed, each with one running process whose pid is 100 + i. The
        // badge must count both and show "2".
        ActivityManager.RunningAppProcessInfo[] processes = new ActivityManager.RunningAppProcessInfo[2];
        for (int i = 0; i < 2; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.app" + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // Installing each package lets the package manager resolve the process name to an
            // installed app.
            shadowOf(context.getPackageManager()).installPackage(info);
            processes[i] = new ActivityManager.RunningAppProcessInfo(info.packageName, 100 + i, null);
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(processes));
        start();
        // Polls up to 200 times until the badge reads "2". Each round sleeps 10 ms of real time
        // and moves the looper 100 ms. If the value never arrives, the assert below reports the
        // last text.
        for (int i = 0; i < 200 && !"2".equals(text(R.id.report_num)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("2", text(R.id.report_num));
    }

    @Test
    public void tapsOpenTheirScreens() {
        start();
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i], and the
        // first two ids both lead to PBActivity. getNextStartedActivity removes the intent it
        // returns, so each round sees only the intent its own click started.
        int[] ids = {R.id.pb_layout, R.id.ad_layout_ad_group, R.id.cloud_layout, R.id.cool_down_layout,
                R.id.layout_card_2, R.id.btn_show_settings};
        Class<?>[] screens = {PBActivity.class, PBActivity.class, JunkCollectionActivity.class, CoolActivity.class,
                LockOpenActivity.class, MoreActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Card 3 is checked through a preference rather than a started screen: the click must
        // record a positive mv_appwwall_tip_time.
        activity.findViewById(R.id.layout_card_3).performClick();
        assertTrue((Long) AppConfig.getPreference(activity, "config", "mv_appwwall_tip_time", Long.class, 0L) > 0);
    }

    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() {
        start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation, so it is fully open before the first back press.
        drawer.openDrawer(Gravity.LEFT, false);
        // The first back press must close the drawer instead of counting as an exit press.
        activity.onBackPressed();
        // The drawer settles on the frames Robolectric does not draw: one computeScroll stands in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // With the drawer closed, this press only shows the exit toast and keeps the activity
        // alive.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press finishes; the delayed ExitRunnable (System.exit) is left unrun.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullUpReloadsTheAdAndTheAnswerEndsTheRefresh() {
        start();
        PullToRefreshScrollView scrollView = (PullToRefreshScrollView) activity.findViewById(R.id.pull_refresh_scrollview);
        // scrollTo clamps to the end of the content, so the drag below starts at the bottom of the
        // scroll view.
        scrollView.getRefreshableView().scrollTo(0, 100000);
        // The gesture is a down at y=300, moves to 270, 260 and 0, then an up at 0, each event 10
        // ms after the one before. That is a 300 px upward drag at x=100.
        float[] ys = {300, 270, 260, 0, 0};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            scrollView.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, ys[i], 0));
        }
        assertTrue(scrollView.isRefreshing());
        // The test expects the ad answer to end the refresh within one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(scrollView.isRefreshing());
    }

    @Test
    public void fragmentKnowsItsHostAsBaseActivity() throws Exception {
        start();
        // baseActivity is private in BaseFragment, so it is read through reflection. assertSame
        // demands the very host instance.
        Field base = BaseFragment.class.getDeclaredField("baseActivity");
        base.setAccessible(true);
        assertSame(activity, base.get(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_main)));
    }

    @Test
    public void optimizeCircleTurnsOnlyWhileAttached() throws Exception {
        start();
        // The circle goes under the ad group's parent so it sits in the activity's live view tree.
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.ad_layout_ad_group).getParent();
        FloatCircleView circle = new FloatCircleView(activity);
        Field angle = FloatCircleView.class.getDeclaredField("angle1");
        angle.setAccessible(true);
        // Adding and then removing at once leaves the circle detached. Its angle1 must then stay
        // fixed through a second of looper time, and must change within a second after it is added
        // again.
        parent.addView(circle);
        parent.removeView(circle);
        float detached = angle.getFloat(circle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A delta of 0 demands exact float equality.
        assertEquals(detached, angle.getFloat(circle), 0);
        parent.addView(circle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(detached, angle.getFloat(circle), 0);
    }
}

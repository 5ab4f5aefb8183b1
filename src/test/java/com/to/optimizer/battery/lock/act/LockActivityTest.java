package com.to.optimizer.battery.lock.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.cool.act.CoolActivity;
import com.to.optimizer.clean.junk.JunkCollectionActivity;
import com.to.optimizer.clean.pb.PBActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Tests LockActivity: what it shows while charging at 57%, which swipes close it, where its
 * shortcuts lead, turning off boost charging through LockCloseActivity, and closing on the finish
 * broadcast. start() posts the battery state before setup so the activity can read it on creation.
 */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @After
    public void tearDown() {
        OrmDBHelper.forceRelease();
    }

    /**
     * The sticky broadcast comes first so that registering for battery changes during setup
     * returns 57% at once; idle() then runs the UI updates it posts.
     */
    private LockActivity start() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        LockActivity activity = Robolectric.setupActivity(LockActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a down event, two moves (at the midpoint and at the end point) and an up, 50 ms
     * apart. A second of looper time then lets any scroll-back or closing work finish.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsClockDateAndBatteryLevel() {
        LockActivity activity = start();
        // Time must read as two digits, a colon and two digits; the date must end with two spaces
        // and two pairs of digits joined by a slash.
        assertTrue(((TextView) activity.findViewById(R.id.time_view)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) activity.findViewById(R.id.date_view)).getText().toString().matches(".+  \\d\\d/\\d\\d"));
        assertEquals("57%", ((TextView) activity.findViewById(R.id.battery_level_view)).getText().toString());
    }

    @Test
    public void onlyHorizontalDragPastHalfTheWidthCloses() {
        LockActivity activity = start();
        View root = activity.findViewById(R.id.sfl_root);
        int width = root.getWidth();
        // A mostly vertical drag, 10 px across and 350 px up, must not close the screen.
        drag(root, width / 2f, 400, width / 2f + 10, 50);
        assertFalse(activity.isFinishing());
        // A horizontal drag from x 10 to a third of the width stays short of half, so the screen
        // stays open and the root scrolls back to 0.
        drag(root, 10, 400, width / 3f, 400);
        assertFalse(activity.isFinishing());
        assertEquals(0, root.getScrollX());
        // From 10 to width minus 10 is a drag of width minus 20, which is past half for any width
        // over 40, so the screen closes.
        drag(root, 10, 400, width - 10, 400);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortcutsOpenTheirScreensAndClose() {
        int[] buttons = {R.id.lock_clean, R.id.lock_cool, R.id.lock_boost};
        Class<?>[] targets = {JunkCollectionActivity.class, CoolActivity.class, PBActivity.class};
        // A new activity is built each round because the previous one finished after its click.
        for (int i = 0; i < buttons.length; i++) {
            LockActivity activity = start();
            activity.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void turnOffDisablesBoostChargingAndCloses() {
        // Boost charging is turned on first, and the menu is then expected to show the turn-off
        // view.
        AppConfig.setPreference(RuntimeEnvironment.getApplication(), "config", "boost_charging", true);
        LockActivity activity = start();
        activity.findViewById(R.id.lock_menu).performClick();
        View turnOff = activity.findViewById(R.id.motort_hiding_view);
        assertEquals(View.VISIBLE, turnOff.getVisibility());
        turnOff.performClick();
        // The turn-off view starts LockCloseActivity for a result; the prompt is then built from
        // that same intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LockCloseActivity.class.getName(), request.intent.getComponent().getClassName());

        Activity prompt = Robolectric.buildActivity(LockCloseActivity.class, request.intent).setup().get();
        prompt.findViewById(R.id.btn_disable).performClick();
        assertFalse((Boolean) AppConfig.getPreference(prompt, "config", "boost_charging", Boolean.class, true));
        // Result 2 is what the prompt sets after disabling; passing it back through receiveResult
        // runs LockActivity's onActivityResult, which must finish it.
        assertEquals(2, shadowOf(prompt).getResultCode());
        shadowOf(activity).receiveResult(request.intent, 2, shadowOf(prompt).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishBroadcastClosesIt() {
        // No battery broadcast is needed here: only the custom finish action is sent, and
        // destroying the controller at the end takes the activity through its normal teardown.
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
        controller.get().sendBroadcast(new Intent("com.bat.battery.action_finish_quick_charging"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}

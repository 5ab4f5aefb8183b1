package com.to.optimizer.battery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.lock.act.LockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/**
 * Tests how BatterySupportService answers screen-on, user-present and ringing-call events while
 * the device reports charging at 57% on AC. setUp posts the sticky battery state before creating
 * the service so it is read at creation, gives delayed start-up work two seconds, then clears any
 * activities it started so each test sees only its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LockStateMonitorTest {
    private Application app;
    private ServiceController<BatterySupportService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        service = Robolectric.buildService(BatterySupportService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Anything the start-up idle opened is dropped here, so a null from startedAfter really
        // means the event opened nothing.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        service.destroy();
        OrmDBHelper.forceRelease();
    }

    /**
     * Sends a plain broadcast with the action, advances the looper by the given seconds so a
     * delayed start can happen, and returns the next started activity or null.
     */
    private Intent startedAfter(String action, int seconds) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOnWhileChargingWithBoostChargingOpensLockScreen() {
        AppConfig.setPreference(app, "config", "boost_charging", true);
        assertEquals(LockActivity.class.getName(), startedAfter(Intent.ACTION_SCREEN_ON, 2).getComponent().getClassName());
    }

    @Test
    public void ringingCallClosesLockScreenAndKeepsItShut() {
        AppConfig.setPreference(app, "config", "boost_charging", true);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow reports the new call state to registered listeners; the test then expects the
        // finish broadcast to have gone out already, and the lock screen to stay shut on screen-on
        // while the call rings.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        boolean finishSent = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            finishSent |= "com.bat.battery.action_finish_quick_charging".equals(sent.getAction());
        }
        assertTrue(finishSent);
        assertNull(startedAfter(Intent.ACTION_SCREEN_ON, 2));
    }

    @Test
    public void userPresentOpensUnlockPopupOnlyAfterTheFirstDay() {
        // With the first start set to now, no popup is expected; moving it back 25 hours (25 ×
        // 3,600,000 = 90,000,000 ms) passes the one-day mark, and the same event then opens
        // UnLockCleanActivity.
        AppConfig.setPreference(app, "config", "first_start_time", System.currentTimeMillis());
        assertNull(startedAfter(Intent.ACTION_USER_PRESENT, 3));
        AppConfig.setPreference(app, "config", "first_start_time", System.currentTimeMillis() - 25 * 3600000L);
        assertEquals(UnLockCleanActivity.class.getName(), startedAfter(Intent.ACTION_USER_PRESENT, 3).getComponent().getClassName());
    }
}

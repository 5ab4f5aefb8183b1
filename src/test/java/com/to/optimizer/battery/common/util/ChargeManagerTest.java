/*
 * Drives BatterySupportService's charge handling with made-up ACTION_BATTERY_CHANGED broadcasts
 * and checks what it writes to the "config" preferences, what it broadcasts and what it starts.
 * Each test creates the service fresh, feeds battery states through battery(), then moves the main
 * looper's clock forward so delayed work runs. tearDown destroys the service and releases the
 * database helper so the next test starts from a clean state.
 */
package com.to.optimizer.battery.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;

import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.db.OrmDBHelper;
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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChargeManagerTest {
    private Application app;
    private ServiceController<BatterySupportService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // create() runs onCreate, which is where the service gets the battery broadcasts it reacts
        // to; no start command is sent.
        service = Robolectric.buildService(BatterySupportService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        // Drops the shared database helper so the next test's application opens its own database.
        OrmDBHelper.forceRelease();
    }

    @Test
    public void fullChargeCountsDownAndUnplugCancelsIt() {
        battery(BatteryManager.BATTERY_STATUS_FULL, 100, BatteryManager.BATTERY_PLUGGED_AC);
        // The default passed is the opposite of the expected value, so a preference that was never
        // written fails the check; the same holds for every pref() call below.
        assertTrue(pref("countdown_timer_state", false));
        assertEquals(15, (int) (Integer) AppConfig.getPreference(app, "config", "trickle_TIME", Integer.class, 0));
        // The countdown's progress is also broadcast; the last "update_countdown_action" intent
        // carries the same 15 that was stored under "trickle_TIME".
        Intent tick = lastBroadcast("update_countdown_action");
        assertEquals(15, tick.getIntExtra("countdown_extra", 0));

        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 99, 0);
        // Unplugged at 99, then 16 minutes of looper time, which is more than the 15 stored: any
        // countdown left running would have finished and set "trickle_is_finish".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertFalse(pref("trickle_is_finish", true));

        // Full again on USB starts a new countdown, and this time the 16 minutes let it end, which
        // sets the finish flag and clears the countdown state.
        battery(BatteryManager.BATTERY_STATUS_FULL, 100, BatteryManager.BATTERY_PLUGGED_USB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertTrue(pref("trickle_is_finish", false));
        assertFalse(pref("countdown_timer_state", true));
    }

    @Test
    public void unplugAndReplugAtFullCountsDownAgain() {
        battery(BatteryManager.BATTERY_STATUS_FULL, 100, BatteryManager.BATTERY_PLUGGED_AC);
        // Unplugging while still at level 100 is enough to clear the countdown state; only the
        // status and plug change.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 100, 0);
        assertFalse(pref("countdown_timer_state", true));

        battery(BatteryManager.BATTERY_STATUS_FULL, 100, BatteryManager.BATTERY_PLUGGED_AC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertTrue(pref("trickle_is_finish", false));
    }

    @Test
    public void plugInOnTheLauncherOpensTheLockScreen() {
        // The PackageManager shadow answers a HOME intent with com.example.launcher, the same
        // package named by the second process entry below.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // The app's own service process comes first, as on a device.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
        own.processName = app.getPackageName();
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo();
        front.processName = "com.example.launcher";
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(own, front));
        // Written before the plug-in broadcast, so the service finds it when it handles the
        // change.
        AppConfig.setPreference(app, "config", "boost_charging", true);

        battery(BatteryManager.BATTERY_STATUS_CHARGING, 50, BatteryManager.BATTERY_PLUGGED_USB);
        // Two seconds of looper time let the delayed work posted on plug-in run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(LockActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // This value lives in ChargePrefs, a store apart from the "config" preferences used above.
        assertEquals(1, ChargePrefs.getPrefs(app).getInt("last_charge_status", 0));
    }

    /**
     * A sticky broadcast reaches the receivers already registered and is also what a later
     * registerReceiver call for the same action returns. A scale of 100 makes level equal to the
     * percentage. idle() then runs the receivers, which Robolectric delivers on the main looper.
     */
    private void battery(int status, int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean pref(String key, boolean def) {
        return (Boolean) AppConfig.getPreference(app, "config", key, Boolean.class, def);
    }

    /**
     * Goes through every recorded broadcast, so the latest matching one wins; returns null if none
     * matched.
     */
    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }
}

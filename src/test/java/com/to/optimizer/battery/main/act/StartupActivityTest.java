/*
 * Tests StartupActivity's routing. After SPLASH_DELAY the activity must finish and start the next
 * screen. enter() is the shared path: it runs the splash and returns the intent that was started.
 * The cases cover the launcher path recording first_start_time, the "to" extra routing and passing
 * "from" on, and a preloaded service interstitial counted as the splash ad once over two starts.
 */
package com.to.optimizer.battery.main.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.db.OrmDBHelper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    /**
     * Moves the looper by SPLASH_DELAY ms, requires the activity to be finishing and returns the
     * intent it started. getNextStartedActivity removes what it returns, so successive enter()
     * calls each see only their own intent.
     */
    private Intent enter(Intent launch) {
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.SPLASH_DELAY));
        assertTrue(controller.get().isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainActivityAndRecordsFirstStart() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent next = enter(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from that intent checks that the handed-off launch does not finish
        // right away.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
        // The launcher start must write a positive first_start_time into the "config" preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getLong("first_start_time", 0) > 0);
    }

    @Test
    public void toExtraRoutesToItsScreenAndPassesFromOn() {
        Intent next = enter(new Intent().putExtra("to", "CoolActivity").putExtra("from", "desktop"));
        assertEquals("com.to.optimizer.battery.cool.act.CoolActivity", next.getComponent().getClassName());
        assertEquals("desktop", next.getStringExtra("from"));
        // "ChargeFragment" names no screen class. Its value must arrive unchanged as the "to"
        // extra of the started intent.
        assertEquals("ChargeFragment", enter(new Intent().putExtra("to", "ChargeFragment")).getStringExtra("to"));
    }

    @Test
    public void loadedServiceInterstitialIsTheSplashAdOnceAndEachStartEnters() {
        // Seeds the preferences with an earlier first start and is_new_user false before the
        // service is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putLong("first_start_time", 1).putBoolean("is_new_user", false).commit();
        // Creating the service and idling the looper lets it load its interstitial, which the next
        // assert requires.
        ServiceController<BatterySupportService> service = Robolectric.buildService(BatterySupportService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BatterySupportService.getInterstitialAdManager().isLoaded());
        Intent next = enter(new Intent());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second start also reaches MainActivity, yet splash_int_show_count must be 1 after both
        // starts.
        assertEquals(MainActivity.class.getName(), enter(new Intent()).getComponent().getClassName());
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getInt("splash_int_show_count", 0));
        service.destroy();
        // the shown ad stays in the static field; the next test's fresh preferences would offer it again
        ReflectionHelpers.setStaticField(BatterySupportService.class, "interstitialAdManager", null);
        // Releases the shared database helper so the next test opens a fresh one.
        OrmDBHelper.forceRelease();
    }
}

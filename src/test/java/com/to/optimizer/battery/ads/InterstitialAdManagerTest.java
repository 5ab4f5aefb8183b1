/*
 * Checks the manager's Facebook-to-AdMob fallback. Building the manager starts loading, and idling
 * the main looper completes the failed Facebook load and then the AdMob one. show() then plays the
 * displayed and dismissed callbacks in that order and leaves a load time in the "config"
 * preferences.
 */
package com.to.optimizer.battery.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.to.optimizer.battery.common.db.OrmDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    private final StringBuilder calls = new StringBuilder();

    @After
    public void tearDown() {
        com.facebook.ads.AdStandIn.answerErrors = false;
        OrmDBHelper.forceRelease();
    }

    @Test
    public void facebookErrorLoadsAdmobWhichShowsAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        com.facebook.ads.AdStandIn.answerErrors = true;
        InterstitialAdManager manager = new InterstitialAdManager(context);
        // Nothing is loaded until the looper runs the queued load work.
        assertFalse(manager.isLoaded());

        shadowOf(Looper.getMainLooper()).idle();

        // The two flags are read directly: Facebook's failed, and AdMob's load took its place.
        assertFalse(manager.fbLoaded);
        assertTrue(manager.adMobLoaded);
        // The listener is set before show, so both callbacks are recorded.
        manager.setListener(new InterstitialCallback() {
            @Override
            public void onDismissed() {
                calls.append("dismissed;");
            }

            @Override
            public void onDisplayed() {
                calls.append("displayed;");
            }
        });
        manager.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("displayed;dismissed;", calls.toString());
        // service_int_loaded_time defaults to 0 here, so a positive value means the flow stored a
        // time.
        assertTrue(context.getSharedPreferences("config", 0).getLong("service_int_loaded_time", 0) > 0);
    }
}

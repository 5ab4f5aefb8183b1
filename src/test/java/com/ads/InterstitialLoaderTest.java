/*
 * Checks the interstitial loader's callbacks under Robolectric. loader() records every AdMob and
 * Facebook event in one list, and each test advances the main looper's clock so loads, shows,
 * closes and timeouts run. Each test then compares the list's string form. The event objects'
 * toString values give the names in the expected strings.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.to.optimizer.battery.common.db.OrmDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {

    /**
     * Shared by both callbacks, so its order is the order in which events arrived from either
     * network.
     */
    private final List<Object> events = new ArrayList<Object>();

    @After
    public void tearDown() {
        com.facebook.ads.AdStandIn.answerErrors = false;
        OrmDBHelper.forceRelease();
    }

    private InterstitialLoader loader(Activity activity) {
        return new InterstitialLoader(activity, new InterstitialCallback() {
            @Override
            public void onAdmobEvent(AdmobEvent e) {
                events.add(e);
            }

            @Override
            public void onFacebookEvent(FacebookEvent e) {
                events.add(e);
            }
        });
    }

    @Test
    public void admobInterstitialLoadsShowsAndTheTimeoutStaysQuiet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader(activity).load("fb-placement", "admob-unit");

        // Seven seconds covers the load, show and close and runs past the 6 s timeout. Nothing
        // after AdClosed means the timeout stayed quiet once the ad had loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertEquals("[AdOpened, AdLoaded, AdClosed]", events.toString());
    }

    @Test
    public void aSecondLoadIsNotTimedOutByTheFirstLoadsTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final InterstitialLoader loader = loader(activity);
        // Posted before the first load's timeout, so it runs first when both fall due at 6 s.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.load("fb-placement", "admob-unit");
            }
        }, 6000);
        // The first load starts at time 0, and the posted second load starts at 6 s. Thirteen
        // seconds then covers both loads and the second one's own timeout.
        loader.load("fb-placement", "admob-unit");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));

        // Two full sequences and no Error show that the first load's timeout did not cut off the
        // second load.
        assertEquals("[AdOpened, AdLoaded, AdClosed, AdOpened, AdLoaded, AdClosed]", events.toString());
    }

    @Test
    public void withFacebookInstalledAFacebookErrorIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Installing the Facebook package changes the outcome: with Facebook answering errors, the
        // list holds a single Error event.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        com.facebook.ads.AdStandIn.answerErrors = true;
        loader(activity).load("fb-placement", "admob-unit");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertEquals("[Error]", events.toString());
    }
}

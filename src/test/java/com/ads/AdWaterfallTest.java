/*
 * Drives the ad waterfall under Robolectric. A plain activity holds the three containers the
 * partner adapters fill, and lockWaterfall wires Facebook, AdMob and Mobvista adapters in that
 * order, with a callback that counts ready ads. Each test sets the static answerErrors flags so
 * chosen partners fail, then requests a partner and drains the main looper with idle. It then
 * checks which container shows, how many ready callbacks fired, the waterfall's current index and
 * whether it is still busy. The flags and the database helper are process-wide, so tearDown resets
 * them after every test.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {

    private Activity host;
    private LinearLayout fbContainer;
    private LinearLayout admobContainer;
    private LinearLayout mobvistaContainer;
    /**
     * Counts onAdReady calls; JUnit builds a new test instance per method, so it starts at zero in
     * each test.
     */
    private int ready;
    /**
     * Kept in a field so a test can read the ad the Facebook adapter loaded and compare it with
     * what the layout shows.
     */
    private FacebookNativeAd facebook;

    @Before
    public void setUp() {
        // A plain host with the three containers the adapters look up, as the lock screen has.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(host);
        fbContainer = container(root, R.id.vg_native_ad_content);
        admobContainer = container(root, R.id.vg_banner_ad_container);
        mobvistaContainer = container(root, R.id.content_main);
        host.setContentView(root);
    }

    @After
    public void tearDown() {
        // The error flags are static, so a true value left here would make the next test's
        // partners fail as well.
        com.facebook.ads.AdStandIn.answerErrors = false;
        com.google.android.gms.ads.AdStandIn.answerErrors = false;
        com.mobvista.msdk.out.MvNativeHandler.answerErrors = false;
        OrmDBHelper.forceRelease();
    }

    /**
     * Adds an empty LinearLayout with the given id under root, so the adapters' findViewById
     * lookups land on it.
     */
    private LinearLayout container(LinearLayout root, int id) {
        LinearLayout container = new LinearLayout(host);
        container.setId(id);
        root.addView(container);
        return container;
    }

    /** The lock screen's waterfall: shared partner order, retry on, others hidden. */
    private AdWaterfall lockWaterfall() {
        AdWaterfall waterfall = new AdWaterfall(true);
        // With retry on, an error moves the waterfall on to the next partner; one test turns it
        // off again to check the other path.
        waterfall.setRetryEnabled(true);
        facebook = new FacebookNativeAd(host, R.layout.layout_ad_large);
        facebook.setAdId(new AdId(7, 3, 2));
        facebook.setDefaultAdId("fb-placement");
        AdmobBannerView admob = new AdmobBannerView(host, 0);
        admob.setAdId(new AdId(7, 3, 3));
        admob.setDefaultAdId("admob-unit");
        MobvistaNativeAd mobvista = new MobvistaNativeAd(host, R.layout.layout_ad_large_568h);
        // Mobvista gets only a default unit id and no AdId, unlike the other two adapters.
        mobvista.setDefaultAdId("mobvista-unit");
        waterfall.addAdapter("facebook", facebook);
        waterfall.addAdapter("admob", admob);
        waterfall.addAdapter("mobvista", mobvista);
        waterfall.setCallback(new AdCallback() {
            @Override
            public void onAdReady() {
                ready++;
            }
        });
        // Loads the partner list for the same 7 used as the first AdId argument above; tests then
        // request through AdPartners or the waterfall itself.
        AdPartners.loadPartners(7);
        return waterfall;
    }

    /**
     * Runs every task queued on the main looper, so posted load results and fallbacks finish
     * before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookErrorMovesOnToAdmobWhichShows() {
        com.facebook.ads.AdStandIn.answerErrors = true;
        AdWaterfall waterfall = lockWaterfall();

        // A fresh waterfall's current index is 0, the Facebook adapter, which fails here.
        AdPartners.requestPartner(waterfall.getCurrentIndex(), waterfall);
        idle();

        // After the fallback only AdMob's container shows, holding the NativeExpressAdView it
        // added. Ready fired once, the index rests on AdMob (1) and the waterfall is no longer
        // busy.
        assertEquals(View.VISIBLE, admobContainer.getVisibility());
        assertTrue(admobContainer.getChildAt(0) instanceof NativeExpressAdView);
        assertEquals(View.GONE, fbContainer.getVisibility());
        assertEquals(View.GONE, mobvistaContainer.getVisibility());
        assertEquals(1, ready);
        assertEquals(1, waterfall.getCurrentIndex());
        assertFalse(waterfall.isBusy());

        // A fresh request starts again from the first partner, and AdMob loads again in place.
        com.facebook.ads.AdStandIn.answerErrors = false;
        AdPartners.requestPartner(0, waterfall);
        idle();
        assertEquals(View.VISIBLE, fbContainer.getVisibility());
        // The call-to-action button in Facebook's container shows the loaded NativeAd's text, so
        // the ad's data was bound into the layout.
        assertEquals(((NativeAd) facebook.loadedAd).getAdCallToAction(),
                ((Button) fbContainer.findViewById(R.id.vg_native_ad_cta_button)).getText().toString());
        assertEquals(2, ready);
        assertEquals(0, waterfall.getCurrentIndex());
        // Requesting AdMob again must leave a single child in its container: the second load takes
        // the place of the first view instead of adding a second one.
        waterfall.requestPartner(1, waterfall);
        idle();
        assertEquals(1, admobContainer.getChildCount());
        assertEquals(View.VISIBLE, admobContainer.getVisibility());
    }

    @Test
    public void everyPartnerFailingWrapsToTheStartAndFreesTheWaterfall() {
        // All three partners answer with errors.
        com.facebook.ads.AdStandIn.answerErrors = true;
        com.google.android.gms.ads.AdStandIn.answerErrors = true;
        com.mobvista.msdk.out.MvNativeHandler.answerErrors = true;
        AdWaterfall waterfall = lockWaterfall();

        AdPartners.requestPartner(0, waterfall);
        idle();

        // After the last partner fails, the index wraps back to 0 and the waterfall is freed, with
        // no ready callback.
        assertEquals(0, waterfall.getCurrentIndex());
        assertFalse(waterfall.isBusy());
        assertEquals(0, ready);
    }

    @Test
    public void withoutRetryAnErrorKeepsTheWaterfallOnItsPartner() {
        com.facebook.ads.AdStandIn.answerErrors = true;
        AdWaterfall waterfall = lockWaterfall();
        // Set after lockWaterfall, which turned retry on.
        waterfall.setRetryEnabled(false);

        AdPartners.requestPartner(0, waterfall);
        idle();

        // With retry off, the failed request leaves the waterfall busy on Facebook at index 0, and
        // nothing is reported ready.
        assertTrue(waterfall.isBusy());
        assertEquals(0, waterfall.getCurrentIndex());
        assertEquals(0, ready);
    }

    @Test
    public void partnerOrderComesFromTheAdTable() {
        // Both rows share position 1 and style 3. Facebook's row gets priority 1 and Mobvista's
        // leaves it unset, and the asserts show Mobvista placed first.
        GgclBean mobvista = new GgclBean();
        mobvista.key = "135";
        mobvista.position = 1;
        mobvista.style = 3;
        mobvista.partner = 5;
        GgclBean facebook = new GgclBean();
        facebook.key = "123";
        facebook.position = 1;
        facebook.style = 3;
        facebook.partner = 2;
        facebook.priority = 1;
        OrmDBHelper.getHelper().getGgclBeanDao().insert(mobvista);
        OrmDBHelper.getHelper().getGgclBeanDao().insert(facebook);
        AdWaterfall waterfall = lockWaterfall();
        // Orders the already-added adapters from the table rows for position 1, so index 0 now
        // names Mobvista.
        waterfall.loadPartnerOrder(1);

        waterfall.requestPartner(0, waterfall);
        idle();

        assertEquals(View.VISIBLE, mobvistaContainer.getVisibility());
        // Mobvista's title reads "Ad " followed by its default unit id, and Facebook's container
        // stays hidden.
        assertEquals("Ad mobvista-unit", ((android.widget.TextView) mobvistaContainer.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, fbContainer.getVisibility());
        assertEquals(1, ready);
    }
}

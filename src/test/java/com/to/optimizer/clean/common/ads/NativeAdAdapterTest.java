/*
 * Tests how NativeAdAdapter mixes ad objects into a list of content rows. The first test stores
 * one ad config row through OrmDBHelper, builds the adapter for page 2 and lets the main looper
 * deliver the ad loads. It then checks the positions, item types and views of ad and content rows.
 * The second checks the count and the mapping from position to content row before any ad arrives
 * and after one NativeAd is handed in. tearDown releases the shared helper after each test.
 */
package com.to.optimizer.clean.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.mobvista.msdk.out.Campaign;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.bean.AdInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest {

    @After
    public void tearDown() {
        // Runs after each test, releasing the shared database helper the first test wrote its
        // config row through.
        OrmDBHelper.forceRelease();
    }

    @Test
    public void resultListPutsAnAdRowEveryFourthRow() {
        // Only the fallback Facebook slot of the boost page (2) has a unit id.
        GgclBean fallback = new GgclBean();
        fallback.key = "232";
        // position 2 matches the page argument given to the adapter below.
        fallback.position = 2;
        fallback.style = 3;
        fallback.partner = 2;
        // The tag reappears in the ad row's title, as "Ad fb-fallback".
        fallback.tag = "fb-fallback";
        OrmDBHelper.getHelper().getGgclBeanDao().insert(fallback);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < 6; i++) {
            // Six content rows; the last constructor argument is null.
            rows.add(new AdInfo("news " + i, "text of news " + i, "text", null));
        }
        NativeAdAdapter adapter = new NativeAdAdapter(rows, host, 2);
        ListView list = new ListView(host);
        list.setAdapter(adapter);

        // Ad loads report back only when the main looper runs, so the adapter holds no ads until
        // this call.
        shadowOf(Looper.getMainLooper()).idle();

        // The Facebook ad and ten Mobvista campaigns loaded (AdMob has no unit id): one ad every
        // four rows, 6 / 4 + 1 = 2 ad rows.
        assertEquals(8, adapter.getCount());
        // Ads sit at positions 0 and 4, so content rows 0 to 2 fill positions 1 to 3, and rows 3
        // to 5 fill positions 5 to 7.
        assertTrue(adapter.getItem(0) instanceof NativeAd);
        assertTrue(adapter.getItem(4) instanceof Campaign);
        assertEquals("news 0", ((AdInfo) adapter.getItem(1)).getTitle());
        View facebookRow = adapter.getView(0, null, list);
        assertEquals("Ad fb-fallback", ((TextView) facebookRow.findViewById(R.id.native_ad_title)).getText().toString());
        View mobvistaRow = adapter.getView(4, null, list);
        // The campaign row shows the unit id name itself as its app name.
        assertEquals("Ad MOBVISTA_NATIVE_UNIT_ID", ((TextView) mobvistaRow.findViewById(R.id.mobvista_reward_native_card_app_name)).getText().toString());
        View newsRow = adapter.getView(1, null, list);
        // Content rows use their own layout, with the AdInfo title in title_text.
        assertEquals("news 0", ((TextView) newsRow.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void eachRowShowsOnceWithNoAdAndWithOneAd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < 20; i++) {
            rows.add("row " + i);
        }
        // The loads answer only when the looper runs: no ad yet, spacing 4.
        NativeAdAdapter adapter = new NativeAdAdapter(rows, host, 2);
        // With no ads, positions map straight onto rows: count 20, and position 4 is row 4.
        assertEquals(20, adapter.getCount());
        assertEquals("row 4", adapter.getItem(4));
        // One Facebook ad: spacing 7, one ad row, then all twenty rows.
        adapter.updateFacebookAd(new NativeAd(host, "fb"));
        // The counts below are read after notifyDataSetChanged, the point at which a list asks the
        // adapter again.
        adapter.notifyDataSetChanged();
        assertEquals(21, adapter.getCount());
        // Row 6 at position 7 and row 19 at position 20 place the single ad before position 7 and
        // shift every row after it by one.
        assertEquals("row 6", adapter.getItem(7));
        assertEquals("row 19", adapter.getItem(20));
    }
}

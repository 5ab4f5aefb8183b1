/*
 * Tests the result screens shown after a cleaning run. The first test builds PBFinishActivity and
 * JCFinishActivity with the same "size" extra. It checks, by raw view ids, the title texts and a
 * hidden row on each screen. It also checks that a click on the junk result opens PBActivity and
 * finishes that screen, and that back on a boost result leads to MainActivity. BoostResult is a
 * minimal BaseResultActivity subclass, used to check that the base screen shows the size string as
 * the first list row.
 */
package com.to.optimizer.clean.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.to.optimizer.battery.main.act.MainActivity;
import com.to.optimizer.clean.R;
import com.to.optimizer.clean.junk.JCFinishActivity;
import com.to.optimizer.clean.pb.PBActivity;
import com.to.optimizer.clean.pb.PBFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdResultActivityTest {

    @Test
    public void eachResultHidesItsOwnRowAndTheBoostRowOpensPhoneBoost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PBFinishActivity.class).putExtra("size", "7.81MB");
        PBFinishActivity screen = Robolectric.buildActivity(PBFinishActivity.class, intent).setup().get();
        // Views are found by raw numeric ids, and their texts are compared with literal strings.
        assertEquals("Phone Boost", ((TextView) screen.findViewById(2131230883)).getText().toString());
        assertEquals("Optimized", ((TextView) screen.findViewById(2131230893)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(2131230899).getVisibility());

        JCFinishActivity junkResult = Robolectric.buildActivity(JCFinishActivity.class, intent).setup().get();
        // The same intent, size extra included, drives the junk result screen.
        assertEquals(View.GONE, junkResult.findViewById(2131230895).getVisibility());
        // Clicking this view must start PBActivity and finish the junk result.
        junkResult.findViewById(2131230903).performClick();
        assertEquals(PBActivity.class.getName(), shadowOf(junkResult).getNextStartedActivity().getComponent().getClassName());
        assertTrue(junkResult.isFinishing());

        // A fresh boost result, so the back press is tested on a screen nothing above has touched.
        screen = Robolectric.buildActivity(PBFinishActivity.class, intent).setup().get();
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Answers each hook of the base screen with a fixed value; onContentReady does nothing, so
     * only the base class builds the content.
     */
    public static class BoostResult extends BaseResultActivity {
        public void onContentReady() { }
        public int getTitleRes() { return R.string.junk_clean; }
        public int getIconRes() { return 2130837585; }
        public int getItemType() { return 3; }
    }

    @Test
    public void baseResultScreenOpensWithTheSizeAtTheTopOfItsList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostResult.class).putExtra("size", "7.81MB");
        BoostResult screen = Robolectric.buildActivity(BoostResult.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.base_result_list);
        // The adapter's row 0 is a TextView holding the size extra exactly as passed.
        assertEquals("7.81MB", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // lets the 2 s flip animation end, so it is not left running into the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}

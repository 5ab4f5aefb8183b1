/*
 * Checks that AboutUsActivity shows "1.0" as its version text, and that clicking its ll_back view
 * finishes it.
 */
package com.to.optimizer.battery.more.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.to.optimizer.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheVersionAndClosesFromBack() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version_info)).getText().toString());
        // The close comes from clicking the ll_back view, not from the system back key.
        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

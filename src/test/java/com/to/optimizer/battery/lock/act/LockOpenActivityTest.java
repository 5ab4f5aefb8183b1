/*
 * Robolectric test that launches LockOpenActivity and clicks its btn_ok button. The click must
 * store true under the "boost_charging" key in the "config" preferences and must also finish the
 * activity.
 */
package com.to.optimizer.battery.lock.act;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockOpenActivityTest {

    @Test
    public void okTurnsBoostChargingOn() {
        Activity activity = Robolectric.setupActivity(LockOpenActivity.class);
        activity.findViewById(R.id.btn_ok).performClick();
        // With a default of false, this fails when the key was never written as well as when it
        // holds false.
        assertTrue((Boolean) AppConfig.getPreference(activity, "config", "boost_charging", Boolean.class, false));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that AppState.init starts CleanSupportService and that creating that service records a
 * "create_support_service_count" analytics event. The queue of started services is drained to find
 * this service among whatever else init starts. The service is then created from that same intent.
 */
package com.to.optimizer.clean.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.clean.app.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CleanSupportServiceTest {

    @Test
    public void appStartStartsTheSupportServiceWhichReportsItsCreation() {
        // Robolectric keeps AppState from an earlier test of the run; start it afresh, as a new
        // process does.
        ReflectionHelpers.setStaticField(AppState.class, "instance", null);
        AppState.init(RuntimeEnvironment.getApplication());
        Intent started = null;
        // Each getNextStartedService call removes one intent, so the loop empties the queue; the
        // last matching intent is kept.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (CleanSupportService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertNotNull(started);
        // Robolectric does not run a started service by itself; create() calls onCreate with the
        // captured intent.
        Robolectric.buildService(CleanSupportService.class, started).create();
        // The country parameter is expected as the four-letter text "null", not a null reference.
        assertEquals("null", AnalyticsAgent.getLastParams("create_support_service_count").get("country"));
    }
}

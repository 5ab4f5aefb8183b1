package com.to.optimizer.clean.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.analytics.agent.AnalyticsAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanSupportServiceTest {

    @Test
    public void appStartStartsTheSupportServiceWhichReportsItsCreation() {
        Intent started = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (CleanSupportService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertNotNull(started);
        Robolectric.buildService(CleanSupportService.class, started).create();
        assertEquals("null", AnalyticsAgent.getLastParams("create_support_service_count").get("country"));
    }
}

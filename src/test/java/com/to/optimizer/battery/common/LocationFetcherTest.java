/*
 * Checks that starting the app under HttpTestRunner, with the StandIn server in place, stores a
 * country equal to the JVM's default locale country. The test polls for the stored value, and
 * tearDown waits for the app-start config sync before the next test runs.
 */
package com.to.optimizer.battery.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.to.optimizer.battery.common.model.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(HttpTestRunner.class)
public class LocationFetcherTest {

    @After
    public void tearDown() throws Exception {
        StandIn.awaitAppStartSync();
    }

    @Test
    public void appStartStoresTheLookedUpCountry() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // StandIn.await stops silently after about 10 s, so a lookup that never lands is reported
        // by the assertEquals below and not by this wait.
        StandIn.await(() -> !"null".equals(new LocationInfo(app).getCountry()));

        assertEquals(Locale.getDefault().getCountry(), new LocationInfo(app).getCountry());
    }
}

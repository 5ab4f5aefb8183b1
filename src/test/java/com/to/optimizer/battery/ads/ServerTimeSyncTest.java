/*
 * Checks that the server time sync stores the hour in the default time zone. The zone is switched
 * to GMT+05:00 so that a UTC hour would differ, and the finally block restores it. tearDown waits
 * for the app-start sync so it cannot spill into the next test.
 */
package com.to.optimizer.battery.ads;

import static org.junit.Assert.assertEquals;

import com.to.optimizer.battery.common.HttpTestRunner;
import com.to.optimizer.battery.common.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(HttpTestRunner.class)
public class ServerTimeSyncTest {

    @After
    public void tearDown() throws Exception {
        StandIn.awaitAppStartSync();
    }

    @Test
    public void syncStoresTheServersLocalHourOutsideUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            final ServerTimeSync sync = ServerTimeSync.getInstance(RuntimeEnvironment.getApplication());
            sync.startSync();
            // Waits until getHour leaves 25, a value HOUR_OF_DAY never takes.
            StandIn.await(() -> sync.getHour() != 25);

            // Calendar.getInstance uses the changed default zone, so this expects the GMT+05:00
            // hour.
            assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), sync.getHour());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

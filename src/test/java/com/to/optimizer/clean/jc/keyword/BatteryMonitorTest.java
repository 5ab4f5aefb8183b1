/*
 * Checks that an ACTION_BATTERY_CHANGED broadcast reaching the BatteryMonitor that
 * CleanLocalService sets up leads to a BatteryTempEvent on the default EventBus. It also checks
 * that AppState.displayTemperature is updated. The test object itself subscribes to catch the
 * event. The monitor singleton and the service's static field are cleared first, because static
 * fields outlive a single test.
 */
package com.to.optimizer.clean.jc.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.event.BatteryTempEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorTest {
    /**
     * Last event delivered to this test; stays null until one arrives.
     */
    BatteryTempEvent received;

    @Subscribe
    public void onEvent(BatteryTempEvent event) {
        received = event;
    }

    @Test
    public void batteryBroadcastSetsTheShownTemperatureAndPostsIt() throws Exception {
        ReflectionHelpers.setStaticField(BatteryMonitor.class, "instance", null);
        // Cleared so that the polling below sees only the monitor this service creates.
        CleanLocalService.batteryMonitor = null;
        ServiceController<CleanLocalService> service = Robolectric.buildService(CleanLocalService.class).create();
        // Waits up to 250 × 20 ms = 5 s of real time for the service to store its monitor.
        for (int i = 0; i < 250 && CleanLocalService.batteryMonitor == null; i++) {
            Thread.sleep(20);
        }
        // Registered only around the broadcast and unregistered before the asserts, so this object
        // gets no events from other tests.
        EventBus.getDefault().register(this);
        // The platform's temperature extra is in tenths of a degree Celsius: 350 / 10 = 35.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 350));
        // Delivers the broadcast and runs every main-looper task due within one second of fake
        // time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(this);
        assertNotNull(received);
        assertEquals(35, received.temperature);
        assertEquals(35, AppState.displayTemperature);
        // Destroying the service ends its lifecycle, so it stays out of later tests.
        service.destroy();
    }
}

/*
 * Checks the daemon's heartbeat. The application start queues Service1, and creating Service1 with
 * that intent starts the battery support service once right away and again after ten minutes of
 * looper time.
 */
package com.bratadex.marsdaemon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Service1Test {

    private static final String SUPPORT_SERVICE = "com.to.optimizer.battery.common.BatterySupportService";

    @Test
    public void appStartRunsTheHeartbeatThatStartsTheSupportServiceEveryTenMinutes() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The first service the app start queued must be Service1.
        Intent daemon = app.getNextStartedService();
        assertEquals(Service1.class.getName(), daemon.getComponent().getClassName());

        // Clears the app start's queue, so the checks below see only what Service1 starts.
        app.clearStartedServices();
        ServiceController<Service1> service = Robolectric.buildService(Service1.class, daemon).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SUPPORT_SERVICE, app.getNextStartedService().getComponent().getClassName());
        // Exactly one start happens before the clock moves; the second appears only after ten
        // minutes have passed.
        assertNull(app.getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(SUPPORT_SERVICE, app.getNextStartedService().getComponent().getClassName());
        service.destroy();
    }
}

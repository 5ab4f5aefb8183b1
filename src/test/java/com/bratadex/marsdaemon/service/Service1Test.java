package com.bratadex.marsdaemon.service;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void appStartRunsTheHeartbeatEveryTenMinutes() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent daemon = app.getNextStartedService();
        assertEquals(Service1.class.getName(), daemon.getComponent().getClassName());

        ServiceController<Service1> service = Robolectric.buildService(Service1.class, daemon).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heartbeats(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(2, heartbeats(app));
        service.destroy();
    }

    private static int heartbeats(ShadowApplication app) {
        int n = 0;
        for (Intent intent : app.getBroadcastIntents()) {
            if ("com.to.optimizer.battery.start_support_service".equals(intent.getAction())) {
                n++;
            }
        }
        return n;
    }
}

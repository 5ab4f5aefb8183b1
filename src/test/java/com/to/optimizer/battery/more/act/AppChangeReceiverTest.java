/*
 * Tests AppChangeReceiver. A package-removed broadcast with a package URI must start
 * AppCleanActivity carrying the package name and the string "0" as isinstall. A broadcast without
 * data must only start BatterySupportService. onReceive is called directly, after checking that
 * the manifest routes the removed action to this receiver.
 */
package com.to.optimizer.battery.more.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.to.optimizer.battery.common.BatterySupportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppChangeReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void removedAppOpensTheCleanPrompt() throws InterruptedException {
        // Sets first_start_time two days back: 2 * 24 * 3600 * 1000 = 172,800,000 ms before now.
        app.getSharedPreferences("config", 0).edit()
                .putLong("first_start_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"));
        // Confirms that the manifest resolves the removed action to AppChangeReceiver before
        // onReceive is called by hand.
        assertEquals(AppChangeReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(removed, 0).get(0).activityInfo.name);
        new AppChangeReceiver().onReceive(app, removed);
        Intent prompt = null;
        // The prompt may start only after real-time work. The loop polls up to 50 times, about 5 s
        // in all, sleeping 100 ms and idling the looper each round.
        for (int i = 0; i < 50 && prompt == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            prompt = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AppCleanActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("com.example.gone", prompt.getStringExtra("packagename"));
        assertEquals("0", prompt.getStringExtra("isinstall"));
    }

    @Test
    public void broadcastWithoutDataOnlyStartsTheService() {
        // Clears earlier started services, so the next one read comes from this onReceive.
        shadowOf(app).clearStartedServices();
        new AppChangeReceiver().onReceive(app, new Intent("com.to.optimizer.battery.start_support_service"));
        assertEquals(BatterySupportService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Checks that JunkWhitelistManager, once registered, turns posted PackageIgnoreEvent,
 * WhitelistEvent and PackageRemovedEvent objects into its ignore lists and path whitelist. The
 * test polls with real sleeps before reading the lists. The finally block unregisters the shared
 * instance so it stops taking events in later tests.
 */
package com.to.optimizer.clean.jc.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.to.optimizer.clean.common.event.PackageIgnoreEvent;
import com.to.optimizer.clean.common.event.PackageRemovedEvent;
import com.to.optimizer.clean.common.event.WhitelistEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JunkWhitelistManagerTest {

    @Test
    public void eventsFillTheIgnoreListsAndThePathWhitelist() {
        JunkWhitelistManager manager = JunkWhitelistManager.getInstance(RuntimeEnvironment.getApplication());
        manager.register();
        try {
            // Two packages are ignored; one of them is removed below, to see where it moves.
            EventBus.getDefault().post(new PackageIgnoreEvent("com.example.kept"));
            EventBus.getDefault().post(new PackageIgnoreEvent("com.example.back"));
            EventBus.getDefault().post(new WhitelistEvent(WhitelistEvent.TYPE_PATH, "/sdcard/keep", null, null));
            // Waits up to 100 × 20 ms = 2 s for both ignored packages and the one path to be
            // stored.
            for (int i = 0; i < 100 && !(manager.getUserIgnoredSet().size() == 2 && manager.getWhitelistedPaths().size() == 1); i++) {
                SystemClock.sleep(20);
            }
            // Removing an ignored package must take it off the ignored list and put it on the
            // unignored list.
            EventBus.getDefault().post(new PackageRemovedEvent("com.example.back", 0));
            // Waits up to another 2 s for the ignored set to shrink from two entries.
            for (int i = 0; i < 100 && manager.getUserIgnoredSet().size() == 2; i++) {
                SystemClock.sleep(20);
            }
            assertEquals(Collections.singletonList("com.example.kept"), manager.getUserIgnoredList());
            assertEquals(Collections.singletonList("com.example.back"), manager.getUserUnignoredList());
            // The overall ignored-package set must include the package the user ignored.
            assertTrue(manager.getIgnoredPackages().contains("com.example.kept"));
            assertEquals(Collections.singletonList("/sdcard/keep"), manager.getWhitelistedPaths());
        } finally {
            manager.unregister();
        }
    }
}

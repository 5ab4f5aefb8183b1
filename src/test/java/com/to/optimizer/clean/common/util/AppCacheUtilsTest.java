/*
 * Tests AppCacheUtils. One test calls isWhitelisted with a one-name list. The other installs a
 * PackageManager shadow whose freeStorageAndNotify throws SecurityException. It then runs
 * FreeStorageRunnable once on the test thread and checks the cache folders it leaves under
 * external storage.
 */
package com.to.optimizer.clean.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppCacheUtilsTest {

    /** The system refuses to free storage, as it does for an app without CLEAR_APP_CACHE. */
    @Implements(PackageManager.class)
    public static class RefusingPackageManager extends ShadowPackageManager {
        @Implementation
        @Override
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            throw new SecurityException("no CLEAR_APP_CACHE");
        }
    }

    @Test
    public void aNameOnTheListIsWhitelisted() {
        // A name equal to the only list entry matches and any other name does not; both calls pass
        // a null context and true as the last flag.
        assertTrue(AppCacheUtils.isWhitelisted(null, "com.example.app", Arrays.asList("com.example.app"), true));
        assertFalse(AppCacheUtils.isWhitelisted(null, "com.example.other", Arrays.asList("com.example.app"), true));
    }

    @Test
    @Config(shadows = RefusingPackageManager.class)
    public void aRefusedFreeingGivesTheHiddenCacheFoldersBack() {
        // Marks external storage as mounted so the code treats it as usable.
        ShadowEnvironment.setExternalStorageState("mounted");
        // A cache folder under another package's Android/data directory, made before the run so it
        // has something to work on.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.fitstar.pt/cache");
        cache.mkdirs();
        // run() is called directly, so the whole attempt, refusal included, ends before the
        // asserts.
        new FreeStorageRunnable(new AppCacheUtils(), RuntimeEnvironment.getApplication()).run();
        // After the refusal the cache folder must exist under its own name, with no cache1 sibling
        // left beside it.
        assertTrue(cache.isDirectory());
        assertFalse(new File(cache.getParentFile(), "cache1").exists());
    }
}

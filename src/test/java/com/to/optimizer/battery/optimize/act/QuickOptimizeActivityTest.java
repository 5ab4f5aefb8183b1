/*
 * Covers the quick-optimize shortcut path. The shortcut action must resolve through the manifest
 * to QuickOptimizeActivity. The activity's status must read complete after 4.1 s of fake time, and
 * 1.5 s later it must have started exactly one OptimizeFinishActivity and be finishing. That
 * finish intent is then fed to a real OptimizeFinishActivity to check the saved-time text it
 * shows.
 */
package com.to.optimizer.battery.optimize.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.to.optimizer.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickOptimizeActivityTest {

    @Test
    public void shortcutRunsTheProgressThenOpensOneFinishScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent shortcut = new Intent("com.to.optimizer.quickoptimize");
        // resolveActivity answers from the manifest Robolectric merged, so a missing intent filter
        // fails here.
        ResolveInfo target = app.getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(QuickOptimizeActivity.class.getName(), target.activityInfo.name);

        QuickOptimizeActivity activity = Robolectric.buildActivity(QuickOptimizeActivity.class, shortcut).setup().get();
        // 4100 ms of fake time runs the progress up to its completed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(activity.getString(R.string.complete_full), activity.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimizeFinishActivity.class.getName(), finish.getComponent().getClassName());
        // A second call returning null shows that only one finish screen was launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        OptimizeFinishActivity result = Robolectric.buildActivity(OptimizeFinishActivity.class, finish).setup().get();
        // The expected text is formatted from the same resource with 2 and 3, so the check follows
        // the string's wording.
        assertEquals(result.getString(R.string.optimize_saved_time, 2, 3),
                ((TextView) result.findViewById(R.id.result_size)).getText().toString());
    }
}

package com.to.optimizer.battery.cool.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.util.TimerTask;

/**
 * Starts CoolActivity with "from" set to "desktop", waits in real time for it to start
 * CoolFinishActivity, checks the extras passed on, then destroys it and checks that its timer was
 * cancelled. The timer runs on its own thread, so the wait has to sleep for real and idle the main
 * looper to run what that thread posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CoolActivityTest {

    @After
    public void simulatedViewAnimationsAgain() {
        // Resets the global ShadowView switch the test turns on, so later tests in the same JVM
        // get simulated animations again.
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void thirdTickOpensTheFinishScreenAndTheTimerStops() throws InterruptedException {
        // The scan line repeats forever; simulated view animations would never let the looper idle.
        ShadowView.setUseRealViewAnimations(true);
        ActivityController<CoolActivity> controller = Robolectric.buildActivity(CoolActivity.class,
                new Intent().putExtra("from", "desktop")).setup();
        CoolActivity activity = controller.get();
        Intent finish = null;
        // At most 130 rounds of 100 ms, about 13 s of wall time; if nothing was started, finish
        // stays null and the getComponent call below throws.
        for (int i = 0; i < 130 && finish == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            finish = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(CoolFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The "size" extra must be "0." followed by one or two digits and then "°c".
        assertTrue(finish.getStringExtra("size").matches("0\\.\\d{1,2}°c"));
        assertEquals("desktop", finish.getStringExtra("from"));
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        try {
            // java.util.Timer.schedule throws IllegalStateException once the timer has been
            // cancelled, so reaching fail() means destroying the screen left the timer alive.
            activity.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the timer still runs after the screen is gone");
        } catch (IllegalStateException expected) {
        }
    }
}

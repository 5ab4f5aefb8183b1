/*
 * Counts activities between onStart and onStop in one static counter shared by all subclasses.
 */
package com.to.optimizer.clean.common;

import android.app.Activity;

public class TrackedActivity extends Activity {

    private static final String TAG = TrackedActivity.class.getSimpleName();
    /**
     * Incremented in onStart and decremented in onStop, so it equals the number of started
     * activities not yet stopped.
     */
    protected static int activeCount = 0;

    @Override
    protected void onStart() {
        super.onStart();
        activeCount += 1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activeCount -= 1;
    }
}

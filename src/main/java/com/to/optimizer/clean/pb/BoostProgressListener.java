/*
 * Waits for the gauge to report 100 or more, then after one second runs DelayedFinish on the
 * creating thread's looper to open the results.
 */
package com.to.optimizer.clean.pb;

import android.os.Handler;

import com.to.optimizer.clean.progress.view.ProgressListener;

class BoostProgressListener implements ProgressListener {
    final PBActivity activity;

    BoostProgressListener(PBActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgress(int currentProgress) {
        if (currentProgress >= 100) {
            new Handler().postDelayed(new DelayedFinish(this), 1000L);
        }
    }
}

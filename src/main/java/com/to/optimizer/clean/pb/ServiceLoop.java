/*
 * Runs on its own thread from onStart: every 200 ms it starts CleanLocalService and posts
 * ScanProgressEvent until asyncDone or destroyed is set. If polling ended before the scan finished
 * and the activity is still alive, it marks scanFinished and posts BoostCompleteEvent.
 */
package com.to.optimizer.clean.pb;

import android.content.Intent;
import android.os.SystemClock;

import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.jc.model.BoostCompleteEvent;
import com.to.optimizer.clean.jc.model.ScanProgressEvent;

import org.greenrobot.eventbus.EventBus;

class ServiceLoop implements Runnable {
    final PBActivity activity;

    ServiceLoop(PBActivity act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        // Keeps poking the service until the async event arrives or the activity is gone
        while (!this.activity.asyncDone && !this.activity.destroyed) {
            SystemClock.sleep(200L);
            this.activity.startService(new Intent(this.activity, CleanLocalService.class));
            EventBus.getDefault().post(new ScanProgressEvent());
        }

        if (!this.activity.scanFinished && !this.activity.destroyed) {
            this.activity.scanFinished = true;
            EventBus.getDefault().post(new BoostCompleteEvent());
        }
    }
}

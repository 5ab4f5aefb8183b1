/*
 * Polls until the activity's cache-scan and other-scan flags are both set, and every 200 ms
 * restarts CleanLocalService and posts ping and progress events; once both are set it posts the
 * done and boost-complete events one time.
 */
package com.to.optimizer.clean.junk;

import android.content.Intent;
import android.os.SystemClock;

import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.jc.model.BoostCompleteEvent;
import com.to.optimizer.clean.jc.model.PingEvent;
import com.to.optimizer.clean.jc.model.ScanDoneEvent;
import com.to.optimizer.clean.jc.model.ScanProgressEvent;

import org.greenrobot.eventbus.EventBus;

class ServiceStarterRunnable
    implements Runnable
{

    final JunkCollectionActivity activity;

    ServiceStarterRunnable(JunkCollectionActivity junkcollectionactivity)
    {
        activity = junkcollectionactivity;
    }

    @Override
    public void run()
    {
        // Sleep blocks the running thread, so this belongs off the main thread; a flag that never
        // turns true keeps it looping.
        while(!activity.cacheScanDone || !activity.otherScanDone) 
        {
            SystemClock.sleep(200L);
            activity.startService(new Intent(activity, CleanLocalService.class));
            EventBus.getDefault().post(new PingEvent());
            EventBus.getDefault().post(new ScanProgressEvent());
        }
        EventBus.getDefault().post(new ScanDoneEvent());
        EventBus.getDefault().post(new BoostCompleteEvent());
    }
}

/*
 * When run, posts a CancelEvent on the default EventBus and then asks the activity to refresh, so
 * the cancel is posted before the refresh is requested.
 */
package com.to.optimizer.clean.junk;

import com.to.optimizer.clean.jc.model.CancelEvent;

import org.greenrobot.eventbus.EventBus;

class LoadDataRunnable
    implements Runnable
{

    final JunkCollectionActivity activity;

    LoadDataRunnable(JunkCollectionActivity junkcollectionactivity)
    {
        activity = junkcollectionactivity;
    }

    @Override
    public void run()
    {
        EventBus.getDefault().post(new CancelEvent());
        activity.notifyRefresh();
    }
}

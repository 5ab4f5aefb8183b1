/*
 * Makes the one view given at construction visible when run, so the change can be queued and done
 * later.
 */
package com.to.optimizer.clean.junk;

import android.view.View;

class ShowViewRunnable
    implements Runnable
{

    final JunkCollectionActivity activity;
    private final View view;

    ShowViewRunnable(JunkCollectionActivity junkcollectionactivity, View view1)
    {
        activity = junkcollectionactivity;
        view = view1;
    }

    @Override
    public void run()
    {
        view.setVisibility(View.VISIBLE);
    }
}

/*
 * Click handler that closes the owning NewsActivity by calling finish on it; NewsActivity attaches
 * it to its container layout.
 */
package com.to.optimizer.battery.common.act;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    
    final NewsActivity activity;
    
    BackClickListener(NewsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Finishing the activity also discards its WebView page, so this works as the screen's
        // back or close action.
        activity.finish();
    }
    
}

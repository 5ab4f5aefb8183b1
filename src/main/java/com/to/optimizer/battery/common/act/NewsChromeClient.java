/*
 * Web chrome client that mirrors the WebView's load progress (0 to 100) onto NewsActivity's
 * progress bar and hides the bar once loading is complete.
 */
package com.to.optimizer.battery.common.act;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsChromeClient extends WebChromeClient {
    
    final NewsActivity activity;
    
    NewsChromeClient(NewsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Only exactly 100 hides the bar; any lower value, such as a new load starting at 10,
        // makes it visible again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}

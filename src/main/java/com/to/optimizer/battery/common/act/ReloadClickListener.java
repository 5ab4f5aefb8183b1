/*
 * Click handler on NewsActivity's error text that reloads the WebView and restores the page view
 * after a failed load.
 */
package com.to.optimizer.battery.common.act;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    
    final NewsActivity activity;
    
    ReloadClickListener(NewsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // reload repeats the last request; if it fails again, NewsWebViewClient hides the WebView
        // and shows the error text once more.
        activity.webView.reload();
        activity.webView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }
}

/*
 * Web view client for NewsActivity that replaces the page with a clickable error message when
 * loading fails, and keeps every link navigation inside the same WebView.
 */
package com.to.optimizer.battery.common.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
    
    final NewsActivity activity;
    
    NewsWebViewClient(NewsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Hiding the WebView and showing the error text is reversed by ReloadClickListener when
        // the user taps the message.
        activity.webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setText("Load failed,click to reload");
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true stops the system from sending the link to an
        // outside app; the page opens in this WebView.
        view.loadUrl(url);
        return true;
    }
}

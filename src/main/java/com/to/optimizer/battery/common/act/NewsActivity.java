/*
 * Shows a web page, whose address arrives in the "url" intent extra, inside a WebView, with a
 * progress bar and a tap-to-reload error text. The activity owns the views, and four small helper
 * classes in this package hold a reference back to it: a chrome client that drives the progress
 * bar, a web view client that swaps in the error text on failure, a reload listener that swaps it
 * back, and a back listener that finishes the screen. Entry, pause and resume are reported to the
 * analytics agent, and resume also sends a screen view to the application's tracker.
 */
package com.to.optimizer.battery.common.act;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.main.BatteryApplication;

import java.util.HashMap;

public class NewsActivity extends BaseActivity {
    
    private static final String TAG = NewsActivity.class.getSimpleName();
    
    private RelativeLayout container;
    
    /**
     * Package-private rather than private so the helper clients and listeners in this package can
     * change the views directly.
     */
    WebView webView;
    
    ProgressBar progressBar;
    
    TextView errorView;
    
    private LocationInfo locationInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // LocationInfo reads a cached JSON preference; if nothing is cached, getCountry returns
        // the literal string "null", so the event still gets a country value.
        locationInfo = new LocationInfo(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("country", locationInfo.getCountry());
        AnalyticsAgent.onEvent(this, "entry_news_activity_count", map);
        container = (RelativeLayout) findViewById(R.id.container);
        progressBar = (ProgressBar) findViewById(R.id.web_bar);
        webView = (WebView) findViewById(R.id.web_view);
        errorView = (TextView) findViewById(R.id.web_error_text_view);
        // JavaScript is enabled and zoom is allowed for the loaded page, while file access is
        // switched off so page content cannot read local files through file URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(false);
        // The clients must be set before loadUrl so the first load already reports progress and
        // errors to this activity.
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new NewsChromeClient(this));
        Intent intent = getIntent();
        // getStringExtra returns null when the caller sent no "url" extra, and that value goes
        // straight to loadUrl.
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
        // Tapping the container closes the screen; tapping the error text reloads the page and
        // hides the error again.
        container.setOnClickListener(new BackClickListener(this));
        errorView.setOnClickListener(new ReloadClickListener(this));
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // The page-end and pause calls mirror the page-start and resume calls in onResume, so each
        // visible period is reported as one page session under TAG.
        AnalyticsAgent.onPageEnd(TAG);
        AnalyticsAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart(TAG);
        AnalyticsAgent.onResume(this);
        
        // The tracker comes from the application singleton, so BatteryApplication.instance must
        // already be set when this screen resumes.
        Tracker tracker = BatteryApplication.instance.getTracker();
        tracker.setScreenName(TAG);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

/*
 * Drives NewsActivity through one load, one failure and one retry with Robolectric's WebView
 * shadow, reading the activity's webView and errorView fields directly. The URL goes in as the
 * "url" extra, an error reported to the installed WebViewClient swaps which view shows, and a
 * click on the error view reloads and swaps them back.
 */
package com.to.optimizer.battery.common.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void loadsItsUrlAndReloadsAfterAnError() {
        String url = "http://127.0.0.1/news/1";
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView webView = activity.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // -2 is WebViewClient's host-lookup error code; the shadow hands back the client the
        // activity installed, so the test calls its callback the way the WebView would.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", url);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());

        activity.errorView.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.errorView.getVisibility());
    }
}

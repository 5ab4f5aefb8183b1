/*
 * Turns Facebook interstitial callbacks for an InterstitialLoader into analytics events and
 * FacebookEvent notifications. Load success and error read and set the loader's shared timedOut
 * and callbackDone flags, so only the first of them or the timeout task is forwarded. Clicks,
 * displays and dismissals are forwarded every time.
 */
package com.ads;

import com.analytics.agent.AnalyticsAgent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * facebook
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    final InterstitialLoader owner;

    FacebookInterstitialListener(InterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("country", owner.countryResolver.getCountry());
        AnalyticsAgent.onEvent(owner.activity, "main_fb_int_click_count", params);

        owner.notifyFacebookEvent(FacebookEvent.AdClicked);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A load that arrives after the timeout is ignored, so a late ad is not shown.
        // callbackDone stops the timeout task from firing.
        if(!owner.timedOut) {
            owner.callbackDone = true;
            //插屏广告加载成功，直接展示
            owner.facebookAd.show();
            owner.notifyFacebookEvent(FacebookEvent.AdLoaded);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("adError", "" + error.getErrorCode());
        params.put("country", owner.countryResolver.getCountry());
        AnalyticsAgent.onEvent(owner.activity, "main_fb_int_error_count", params);

        // The error is logged to analytics even after a timeout; only the notification is dropped.
        if(!owner.timedOut) {
            owner.callbackDone = true;
            owner.notifyFacebookEvent(FacebookEvent.Error);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        owner.notifyFacebookEvent(FacebookEvent.InterstitialDismissed);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("country", owner.countryResolver.getCountry());
        AnalyticsAgent.onEvent(owner.activity, "main_fb_int_show_count", params);

        // Counts one shown ad under facebook each time the interstitial is displayed.
        AppConfig.incrementAdShowCount("facebook");
        owner.notifyFacebookEvent(FacebookEvent.InterstitialDisplayed);
    }
}

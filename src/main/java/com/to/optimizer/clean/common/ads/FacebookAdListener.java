/*
 * Reports the Facebook native ad callbacks of one NativeAdAdapter as analytics events. Each event
 * name is chosen from the adapter's pageType and its useFacebookPrimary flag, and every event is
 * tagged with the country from countryProvider. A load counts a facebook show, puts the ad at the
 * head of the adapter's items through updateFacebookAd and refreshes the list. An error while the
 * flag is set clears the flag and calls loadFacebookAd, which then reads the fallback slot. Once
 * the flag is false, an error is only logged and counted, and no new request is made.
 */
package com.to.optimizer.clean.common.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

/**
 * loadFacebookAd sets a new instance on each NativeAd it creates.
 */
class FacebookAdListener implements AdListener {
    final NativeAdAdapter adapter;

    FacebookAdListener(NativeAdAdapter adp) {
        adapter = adp;
    }
    /**
     * Counts a click under the page prefix, using the fb2 name while the flag is set and the fb
     * name otherwise.
     */
    @Override
    public void onAdClicked(Ad ad) {

        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("country", adapter.countryProvider.getCountry());

        // Pages 2, 3 and 7 have their own prefixes; any other pageType uses the last branch.
        if(adapter.pageType == 2) {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "pbfinish_fb2_native_click_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "pbfinish_fb_native_click_count", datas);
            }

        } else if(adapter.pageType == 3)  {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "jcfinish_fb2_native_click_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "jcfinish_fb_native_click_count", datas);
            }

        } else if(adapter.pageType == 7) {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "coolfinish_fb2_native_click_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "coolfinish_fb_native_click_count", datas);
            }

        } else {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "autofinish_fb2_native_click_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "autofinish_fb_native_click_count", datas);
            }

        }


        Log.e(NativeAdAdapter.LOG_TAG, "facebook onAdLoaded");
    }

    @Override
    public void onAdLoaded(Ad ad) {

        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("country", adapter.countryProvider.getCountry());

        if(adapter.pageType == 2) {

            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "pbfinish_fb2_native_show_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "pbfinish_fb_native_show_count", datas);
            }

        } else if(adapter.pageType == 3)  {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "jcfinish_fb2_native_show_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "jcfinish_fb_native_show_count", datas);
            }

        } else if(adapter.pageType == 7) {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "coolfinish_fb2_native_show_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "coolfinish_fb_native_show_count", datas);
            }

        } else {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "autofinish_fb2_native_show_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "autofinish_fb_native_show_count", datas);
            }

        }
        // The show is counted on load, before the ad enters the list.
        AppConfig.incrementAdShowCount("facebook");
        // Order matters here: notifyDataSetChanged picks the spacing from items, so the ad has to
        // be added first. Example: items is empty when a load arrives, so items becomes [ad] and
        // the spacing becomes 7.
        adapter.updateFacebookAd(ad);
        adapter.notifyDataSetChanged();

        Log.e(NativeAdAdapter.LOG_TAG, "facebook onAdLoaded");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        HashMap<String, String> datas = new HashMap<String, String>();
        // The SDK's numeric error code is stored as text under adError.
        datas.put("adError", adError.getErrorCode() + "");
        datas.put("country", adapter.countryProvider.getCountry());

        if(adapter.pageType == 2) {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "pbfinish_fb2_native_error_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "pbfinish_fb_native_error_count", datas);
            }

        } else if(adapter.pageType == 3)  {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "jcfinish_fb2_native_error_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "jcfinish_fb_native_error_count", datas);
            }

        } else if(adapter.pageType == 7) {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "coolfinish_fb2_native_error_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "coolfinish_fb_native_error_count", datas);
            }

        } else {
            if(adapter.useFacebookPrimary) {
                AnalyticsAgent.onEvent(adapter.context, "autofinish_fb2_native_error_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "autofinish_fb_native_error_count", datas);
            }

        }

        Log.e(NativeAdAdapter.LOG_TAG, "facebook onError:" + adError.getErrorCode());
        // A retry happens only from the primary slot. Clearing the flag first sends loadFacebookAd
        // to the fallback tag and stops a second error from retrying again.
        if(adapter.useFacebookPrimary) {
            adapter.useFacebookPrimary = false;
            adapter.loadFacebookAd(adapter.context);
        }

    }
}

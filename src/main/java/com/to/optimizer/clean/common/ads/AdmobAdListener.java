/*
 * Reports the AdMob native express ad callbacks of one NativeAdAdapter as analytics events and
 * feeds loaded views back into that adapter. Each event name is chosen from the adapter's pageType
 * (2, 3, 7, or any other value) and its useAdmobPrimary flag, and every event carries the country
 * from the adapter's countryProvider. A load counts an admob show, inserts the view into the
 * adapter's items and refreshes the list. A failure while the flag is set clears it and calls
 * loadAdmobAd again. The listener reads and writes the adapter's package fields directly, so both
 * share the flag and the item list.
 */
package com.to.optimizer.clean.common.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

/**
 * loadAdmobAd creates a new instance for each request and binds it to the view of that request.
 */
class AdmobAdListener extends AdListener {
    /**
     * Kept so onAdLoaded can hand this exact view to updateAdmobAd, which replaces any earlier
     * AdMob view in the list.
     */
    private final NativeExpressAdView adView;
    final NativeAdAdapter adapter;

    AdmobAdListener(NativeAdAdapter adp, NativeExpressAdView adv) {
        this.adapter = adp;
        this.adView = adv;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        HashMap<String,String> datas = new HashMap<String,String>();
        // The numeric code is stored as text under adError, so failures can be grouped by code.
        datas.put("adError",errorCode+"");
        datas.put("country", adapter.countryProvider.getCountry());
        // The flag is read here, before the retry below clears it, so the failure is counted
        // against the slot that actually failed.
        if(adapter.pageType == 2) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"pbfinish_admob2_native_error_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"pbfinish_admob_native_error_count",datas);
            }

        } else if(adapter.pageType == 3) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"jcfinish_admob2_native_error_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"jcfinish_admob_native_error_count",datas);
            }

        } else if(adapter.pageType == 7) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"coolfinish_admob2_native_error_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"coolfinish_admob_native_error_count",datas);
            }

        } else {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"autofinish_admob2_native_error_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"autofinish_admob_native_error_count",datas);
            }
        }

        Log.e(NativeAdAdapter.LOG_TAG, "google ad failed:" + errorCode);
        // Only a failure on the primary slot retries. Clearing the flag first makes loadAdmobAd
        // read the fallback tag. If that second request also fails, it finds the flag false, logs
        // under the plain admob name and makes no further request.
        if(adapter.useAdmobPrimary) {
            adapter.useAdmobPrimary = false;
            adapter.loadAdmobAd(adapter.context);
        }
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {

        HashMap<String,String> datas = new HashMap<String,String>();
        datas.put("country", adapter.countryProvider.getCountry());
        if(adapter.pageType == 2) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"pbfinish_admob2_native_show_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"pbfinish_admob_native_show_count",datas);
            }

        } else if(adapter.pageType == 3) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"jcfinish_admob2_native_show_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"jcfinish_admob_native_show_count",datas);

            }
        } else if(adapter.pageType == 7) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"coolfinish_admob2_native_show_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"coolfinish_admob_native_show_count",datas);
            }

        } else {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"autofinish_admob2_native_show_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"autofinish_admob_native_show_count",datas);
            }
        }

        // The show counter is bumped when the ad loads, before the ad is placed in the list.
        AppConfig.incrementAdShowCount("admob");
        // The view must be in items before notifyDataSetChanged runs, because that call sets the
        // ad spacing from the size and kind of items. In the other order the list would be laid
        // out without this ad.
        adapter.updateAdmobAd(adView);
        adapter.notifyDataSetChanged();

        Log.e(NativeAdAdapter.LOG_TAG, "google ad onAdLoaded:");
    }

    @Override
    public void onAdOpened() {

        // Opening the ad is what this listener counts as a click, under the native_click_count
        // names.
        HashMap<String,String> datas = new HashMap<String,String>();
        datas.put("country", adapter.countryProvider.getCountry());
        if(adapter.pageType == 2) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"pbfinish_admob2_native_click_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"pbfinish_admob_native_click_count",datas);
            }

        } else if(adapter.pageType == 3) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"jcfinish_admob2_native_click_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"jcfinish_admob_native_click_count",datas);
            }

        } else if(adapter.pageType == 7) {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"coolfinish_admob2_native_click_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"coolfinish_admob_native_click_count",datas);
            }

        } else {
            if(adapter.useAdmobPrimary) {
                AnalyticsAgent.onEvent(adapter.context,"autofinish_admob2_native_click_count",datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context,"autofinish_admob_native_click_count",datas);
            }

        }
    }}

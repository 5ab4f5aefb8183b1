/*
 * Reports Mobvista native ad callbacks of one NativeAdAdapter as analytics events and passes
 * loaded campaigns to it. Only pageType 2 has its own event prefix; every other page type is
 * counted under the jcfinish names. A non-empty load adds the campaigns to the adapter without
 * duplicates and refreshes the list. Every load callback ends by asking the SDK to preload one
 * more ad.
 */
package com.to.optimizer.clean.common.ads;

import android.util.Log;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.analytics.agent.AnalyticsAgent;

import java.util.HashMap;
import java.util.List;

class MobvistaAdListener implements MvNativeHandler.NativeAdListener {
    final NativeAdAdapter adapter;

    MobvistaAdListener(NativeAdAdapter adp) {
        adapter = adp;
    }

    @Override
    public void onAdClick(Campaign campaign) {

        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("country", adapter.countryProvider.getCountry());

        if(adapter.pageType == 2) {
            AnalyticsAgent.onEvent(adapter.context, "pbfinish_mobvista_native_click_count", datas);
        } else {
            AnalyticsAgent.onEvent(adapter.context, "jcfinish_mobvista_native_click_count", datas);
        }

    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {

    }

    @Override
    public void onAdLoadError(String message) {

        HashMap<String, String> datas = new HashMap<String, String>();
        // String concatenation turns a null message into the text "null" rather than failing.
        datas.put("adError", message + "");
        datas.put("country", adapter.countryProvider.getCountry());

        if(adapter.pageType == 2) {
            AnalyticsAgent.onEvent(adapter.context, "pbfinish_mobvista_native_error_count", datas);
        } else {
            AnalyticsAgent.onEvent(adapter.context, "jcfinish_mobvista_native_error_count", datas);
        }

    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int i) {
        Log.i("news","success-------------------mobvista");
        // A null or empty list counts no show and leaves the adapter's items untouched.
        if(campaigns != null && campaigns.size() > 0) {
            Log.i("news","campaigns.size()=="+campaigns.size()+"-------------------mobvista");
            HashMap<String, String> datas = new HashMap<String, String>();
            datas.put("country", adapter.countryProvider.getCountry());

            if(adapter.pageType == 2) {
                AnalyticsAgent.onEvent(adapter.context, "pbfinish_mobvista_native_show_count", datas);
            } else {
                AnalyticsAgent.onEvent(adapter.context, "jcfinish_mobvista_native_show_count", datas);
            }

            adapter.addCampaigns(campaigns);
            adapter.notifyDataSetChanged();
        }
        // This runs even when nothing was loaded, so each onAdLoaded is followed by a preload
        // request for one ad.
        adapter.preloadMobvistaAds(1);
    }
}

/*
 * Handles Mobvista native ad callbacks for the unlock screen. Clicks, loads and load errors are
 * logged with the country and type "lockon". A loaded batch shows its first campaign, and an error
 * makes UnLockCleanActivity try the next partner.
 */
package com.to.optimizer.battery.lock;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.analytics.agent.AnalyticsAgent;

import java.util.HashMap;
import java.util.List;

/**
 * Mobvista native ad listener for UnlockScreen
 */
class MobvistaNativeListener implements MvNativeHandler.NativeAdListener {
    final UnLockCleanActivity activity;

    MobvistaNativeListener(UnLockCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frames) {
    }

    @Override
    public void onAdClick(Campaign campaign) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_mobvista_native_click_count", map);
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        // adInProgress is cleared even when the batch is null or empty; in that case nothing is
        // shown and partnerIndex is not advanced.
        activity.adInProgress = false;
        if (campaigns != null && campaigns.size() > 0) {
            // Only the first campaign is used; e.g. a list of three shows campaigns.get(0) and
            // drops the other two.
            activity.campaign = campaigns.get(0);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("country", activity.countryProvider.getCountry());
            map.put("type", "lockon");
            AnalyticsAgent.logEvent(activity, "unlock_mobvista_native_show_count", map);
            activity.showMobvistaAd();
        }
        // Runs after every load, whether or not a campaign was shown.
        activity.preloadMobvistaAd();
    }

    @Override
    public void onAdLoadError(String msg) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Appending "" turns a null message into the string "null" rather than a null map value.
        map.put("adError", msg + "");
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_mobvista_native_error_count", map);
        try {
            if (!activity.isFinishing()) {
                activity.partnerIndex++;
                activity.loadPartnerAd(activity.partnerIndex);
            }
        } catch (Exception e) {
        }
    }
}

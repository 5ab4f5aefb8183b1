/*
 * Turns AdMob load, failure and click callbacks for the unlock screen into analytics events tagged
 * with the country and type "lockon". It also updates the shared ad state on UnLockCleanActivity:
 * a load clears adInProgress and shows the ad, and a failure moves on to the next partner.
 */
package com.to.optimizer.battery.lock;

import com.google.android.gms.ads.AdListener;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

/**
 * AdMob native ad listener for UnlockScreen
 */
class AdMobListener extends AdListener {
    final UnLockCleanActivity activity;

    AdMobListener(UnLockCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Cleared before the ad is shown, so the activity no longer treats a request as pending
        // once an ad has arrived.
        activity.adInProgress = false;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_admob_native_show_count", map);
        activity.showAdmobAd();
        AppConfig.incrementAdShowCount("admob");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("adError", errorCode + "");
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_admob_native_error_count", map);

        try {
            // Falls back to the next partner only while the activity is alive; e.g. partnerIndex 1
            // becomes 2 and loadPartnerAd(2) is called. Any exception is swallowed, so a failed
            // fallback cannot crash the callback.
            if (!activity.isFinishing()) {
                activity.partnerIndex++;
                activity.loadPartnerAd(activity.partnerIndex);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdOpened() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_admob_native_click_count", map);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}

/*
 * Reports Facebook native ad events for the unlock screen to analytics and updates
 * UnLockCleanActivity: a loaded ad is stored in loadedAd and shown, and an error advances to the
 * next partner. Two activity references are kept; logging and display use activity, and only the
 * error fallback uses errorActivity.
 */
package com.to.optimizer.battery.lock;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

/**
 * Facebook native ad listener for UnlockScreen
 */
class FacebookAdListener implements AdListener {

    final UnLockCleanActivity activity;
    final UnLockCleanActivity errorActivity;

    FacebookAdListener(UnLockCleanActivity activity, UnLockCleanActivity errorActivity) {
        this.activity = activity;
        this.errorActivity = errorActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.adInProgress = false;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_fb_native_show_count", map);
        // Stored before showFacebookAd runs, so the ad is already on the activity when it is
        // shown.
        activity.loadedAd = ad;
        activity.showFacebookAd();
        AppConfig.incrementAdShowCount("facebook");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("adError", adError.getErrorCode() + "");
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_fb_native_error_count", map);
        try {
            // The fallback acts on errorActivity, not activity: while that activity is not
            // finishing, its partnerIndex goes up by one and the next partner is loaded, and any
            // exception is swallowed.
            if (!errorActivity.isFinishing()) {
                errorActivity.partnerIndex++;
                errorActivity.loadPartnerAd(errorActivity.partnerIndex);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("country", activity.countryProvider.getCountry());
        map.put("type", "lockon");
        AnalyticsAgent.logEvent(activity, "unlock_fb_native_click_count", map);
    }
}

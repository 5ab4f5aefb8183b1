/*
 * Forwards Facebook results to the owning activity. A load stores the ad for showFacebookAd,
 * clears the loading flag and shows it. An error, unless the activity is finishing, advances
 * partnerIndex and requests the next partner. Clicks are ignored.
 */
package com.to.optimizer.battery.more.act;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Facebook native ad listener for the clean prompt's result view.
 */
class FacebookAdListener implements AdListener {

    final AppCleanActivity activity;

    FacebookAdListener(AppCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.loadedAd = ad;
        activity.adLoading = false;
        activity.showFacebookAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!activity.isFinishing()) {
            activity.loadPartner(++activity.partnerIndex);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}

package com.to.optimizer.battery.more.act;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Facebook native ad listener for the clean prompt's result view.
 */
class FacebookAdListener implements AdListener {

    final AppCleanActivity activity;
    /** Whose partner chain moves on after an error; the same instance as activity here. */
    final AppCleanActivity errorActivity;

    FacebookAdListener(AppCleanActivity activity, AppCleanActivity errorActivity) {
        this.activity = activity;
        this.errorActivity = errorActivity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.loadedAd = ad;
        activity.adLoading = false;
        activity.showFacebookAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!errorActivity.isFinishing()) {
            errorActivity.loadPartner(++errorActivity.partnerIndex);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}

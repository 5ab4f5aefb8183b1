/*
 * Forwards AdMob results to the owning activity: a load clears its loading flag and shows the ad,
 * and a failure moves on to the next partner by advancing partnerIndex.
 */
package com.to.optimizer.battery.more.act;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob native ad listener for the clean prompt's result view.
 */
class AdmobAdListener extends AdListener {

    final AppCleanActivity activity;

    AdmobAdListener(AppCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adLoading = false;
        activity.showAdmobAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!activity.isFinishing()) {
            activity.loadPartner(++activity.partnerIndex);
        }
    }
}

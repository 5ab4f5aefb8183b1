/*
 * Forwards Mobvista results to the owning activity. A load clears its loading flag and stores the
 * first campaign for showMobvistaAd. An error, unless the activity is finishing, advances
 * partnerIndex and requests the next partner. Clicks and frame loads are ignored.
 */
package com.to.optimizer.battery.more.act;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.List;

/**
 * Mobvista native ad listener for the clean prompt's result view; only the first campaign is shown.
 */
class MobvistaAdListener implements MvNativeHandler.NativeAdListener {

    final AppCleanActivity activity;

    MobvistaAdListener(AppCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        activity.adLoading = false;
        // A null or empty list still clears the loading flag, but it neither shows an ad nor moves
        // on to the next partner.
        if (campaigns != null && campaigns.size() > 0) {
            activity.campaign = campaigns.get(0);
            activity.showMobvistaAd();
        }
    }

    @Override
    public void onAdLoadError(String message) {
        if (!activity.isFinishing()) {
            activity.loadPartner(++activity.partnerIndex);
        }
    }

    @Override
    public void onAdClick(Campaign campaign) {
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frames) {
    }
}

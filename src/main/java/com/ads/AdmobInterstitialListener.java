/*
 * Turns AdMob interstitial callbacks for an InterstitialLoader into analytics events and
 * AdmobEvent notifications. Load success and load failure read and set the loader's shared
 * timedOut and callbackDone flags. As a result, only the first outcome is forwarded, whether it
 * comes from these callbacks or from the timeout task. Clicks, opens and closes are forwarded
 * every time.
 */
package com.ads;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.gms.ads.AdListener;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * admob
 */
class AdmobInterstitialListener extends AdListener {
    final InterstitialLoader owner;

    AdmobInterstitialListener(InterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        owner.notifyAdmobEvent(AdmobEvent.AdClosed);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Map<String, String> params = new HashMap<String, String>();
        params.put("adError", "" + errorCode);
        params.put("country", owner.countryResolver.getCountry());
        AnalyticsAgent.onEvent(owner.activity, "main_admob_int_error_count", params);

        // The error count is logged even after a timeout; only the notification is dropped.
        // Setting callbackDone keeps the pending timeout task from firing.
        if (!owner.timedOut) {
            owner.callbackDone = true;
            owner.notifyAdmobEvent(AdmobEvent.AdFailedToLoad);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Map<String, String> params = new HashMap<String, String>();
        params.put("country", owner.countryResolver.getCountry());
        AnalyticsAgent.onEvent(owner.activity, "main_admob_int_click_count", params);

        owner.notifyAdmobEvent(AdmobEvent.AdLeftApplication);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // A load that arrives after the six-second timeout is ignored, so a late ad is not shown.
        if (!owner.timedOut) {
            owner.callbackDone = true;
            //插屏广告加载成功，直接展示
            owner.admobAd.show();
            owner.notifyAdmobEvent(AdmobEvent.AdLoaded);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Map<String, String> params = new HashMap<String, String>();
        params.put("country", owner.countryResolver.getCountry());
        AnalyticsAgent.onEvent(owner.activity, "main_admob_int_show_count", params);

        // Counts one shown ad under admob each time the interstitial opens.
        AppConfig.incrementAdShowCount("admob");
        owner.notifyAdmobEvent(AdmobEvent.AdOpened);
    }
}

/*
 * Receives Facebook ads SDK events for one FacebookNativeAd and records analytics events named
 * after the hosting activity's class, with the country attached. On load it clears the waterfall's
 * busy flag, stores the loaded ad, shows it and counts the show. On error it reports the code and
 * calls the waterfall's retryNext. Clicks are only recorded.
 */
package com.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

class FacebookAdListener implements AdListener {

	final FacebookNativeAd adView;
	private final AdWaterfall waterfall;

	FacebookAdListener(FacebookNativeAd adView, AdWaterfall waterfall) {
		this.adView = adView;
		this.waterfall = waterfall;
	}

	@Override
	public void onAdClicked(Ad ad) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("country", adView.locationInfo.getCountry());
		AnalyticsAgent.onEvent(adView.activity, adView.activity.getClass().getSimpleName()
				+ "_fb_native_click_count", params);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		AdLog.logError("facebook=================onloaded");
		waterfall.setBusy(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("country", adView.locationInfo.getCountry());
		AnalyticsAgent.onEvent(adView.activity, adView.activity.getClass().getSimpleName()
				+ "_fb_native_show_count", params);
		// Must come before showAd, which displays the ad only when this value is the view's
		// current NativeAd.
		adView.loadedAd = ad;
		adView.showAd();
		AppConfig.incrementAdShowCount("facebook");
	}

	@Override
	public void onError(Ad ad, AdError error) {
		AdLog.logError("facebook=================onError" + error.getErrorCode());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("adError", "" + error.getErrorCode());
		params.put("country", adView.locationInfo.getCountry());
		AnalyticsAgent.onEvent(adView.activity, adView.activity.getClass().getSimpleName()
				+ "_fb_native_error_count", params);
		if (waterfall != null) {
			waterfall.retryNext();
		}
	}

}

/*
 * Receives AdMob load events for one AdmobBannerView and turns them into analytics events named
 * after the hosting activity's class, with the country attached. A successful load clears the
 * waterfall's busy flag, shows the banner and counts the show. A failed load reports the error
 * code and asks the waterfall to try its next source. Opening the ad is recorded as a click.
 */
package com.ads;

import com.google.android.gms.ads.AdListener;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

class AdmobBannerListener extends AdListener {

	final AdmobBannerView bannerView;
	private final AdWaterfall waterfall;

	AdmobBannerListener(AdmobBannerView bannerView, AdWaterfall waterfall) {
		this.bannerView = bannerView;
		this.waterfall = waterfall;
	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdFailedToLoad(int error) {
		AdLog.logError("admob=================onError" + error);
		HashMap<String, String> params = new HashMap<String, String>();
		// Concatenating with an empty string turns the integer error code into the map's string
		// value.
		params.put("adError", "" + error);
		params.put("country", bannerView.locationInfo.getCountry());
		AnalyticsAgent.onEvent(
				bannerView.activity,
				bannerView.activity.getClass().getSimpleName()
						+ "_admob_bigbanner_error_count", params);
		if (waterfall != null) {
			waterfall.retryNext();
		}
	}

	@Override
	public void onAdLeftApplication() {

	}

	@Override
	public void onAdLoaded() {
		AdLog.logError("admob=================onloaded");
		// Ends the busy state that bindAd set before starting the load.
		waterfall.setBusy(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("country", bannerView.locationInfo.getCountry());
		AnalyticsAgent.onEvent(
				bannerView.activity,
				bannerView.activity.getClass().getSimpleName()
						+ "_admob_bigbanner_show_count", params);
		bannerView.showAd();
		AppConfig.incrementAdShowCount("admob");
	}

	@Override
	public void onAdOpened() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("country", bannerView.locationInfo.getCountry());
		AnalyticsAgent.onEvent(
				bannerView.activity,
				bannerView.activity.getClass().getSimpleName()
						+ "_admob_bigbanner_click_count", params);
	}

}

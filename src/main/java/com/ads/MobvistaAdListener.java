/*
 * Receives Mobvista native-ad results for one MobvistaNativeAd inside an AdWaterfall. A load error
 * advances the waterfall through retryNext. A successful load shows the first campaign, clears
 * busy and starts a preload for the next time. Analytics event names are prefixed with the
 * activity's simple class name.
 */
package com.ads;

import com.analytics.agent.AnalyticsAgent;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler.NativeAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MobvistaAdListener implements NativeAdListener {
	final MobvistaNativeAd owner;
	private final AdWaterfall waterfall;

	MobvistaAdListener(MobvistaNativeAd owner, AdWaterfall waterfall) {
		this.owner = owner;
		this.waterfall = waterfall;
	}

	@Override
	public void onAdClick(Campaign campaign) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("country", owner.locationInfo.getCountry());
		AnalyticsAgent.onEvent(owner.activity, owner.activity.getClass().getSimpleName() + "_mobvista_native_click_count", params);
	}

	@Override
	public void onAdFramesLoaded(List<Frame> frames) {

	}

	@Override
	public void onAdLoadError(String message) {
		AdLog.logError("mobvista=================onError" + message);
		Map<String, String> params = new HashMap<String, String>();
		params.put("adError", "" + message);
		params.put("country", owner.locationInfo.getCountry());
		// retryNext moves on only if the waterfall has retry enabled; the error is logged either
		// way.
		AnalyticsAgent.onEvent(owner.activity, owner.activity.getClass().getSimpleName() + "_mobvista_native_error_count", params);if (waterfall != null) {
			waterfall.retryNext();
		}
				
	}

	@Override
	public void onAdLoaded(List<Campaign> campaigns, int template) {
		AdLog.logError("mobvista=================onloaded" + campaigns.size());

		// Only the first campaign is shown, matching the ad_num of 1 that was requested. With none
		// returned, nothing shows, but busy is still cleared and a preload still starts.
		if (campaigns != null && campaigns.size() > 0) {
			owner.campaign = campaigns.get(0);
			Map<String, String> params = new HashMap<String, String>();
			params.put("country", owner.locationInfo.getCountry());
			AnalyticsAgent.onEvent(owner.activity, owner.activity.getClass().getSimpleName() + "_mobvista_native_show_count", params);
			owner.showAd();
		}
		waterfall.setBusy(false);
		owner.preloadAd();

	}

}

/*
 * Mirrors the state of the first Facebook interstitial into InterstitialAdManager's fbLoaded flag.
 * Every callback logs an analytics event with the device country. An error advances the shared
 * retryIndex and calls loadAdAt for the next network in the manager's order. Display and dismissal
 * are forwarded to the manager's listener when one is set.
 */
package com.to.optimizer.battery.ads;

import com.analytics.agent.AnalyticsAgent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

class FbInterstitialListener implements InterstitialAdListener
{
	final InterstitialAdManager manager;
	FbInterstitialListener(InterstitialAdManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void onAdClicked(Ad ad)
	{
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_fb_int_click_count", eventValues);
	}
	@Override 
	public void onAdLoaded(Ad ad)
	{ 
		manager.fbLoaded = true;
		// Sets the stored loaded time back to 0; InterstitialAdManager.show() sets it to the
		// current time.
		AppConfig.setPreference(manager.context, "config", "service_int_loaded_time", (long)0);
		
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_fb_int_loaded_count", eventValues);
	}
	
	@Override 
    public void onError(Ad ad, AdError error)
	{
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("adError", "" + error.getErrorCode());
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_fb_int_error_count", eventValues);
		
		manager.fbLoaded = false;
		manager.retryIndex ++;
		manager.loadAdAt(manager.retryIndex);
	}
	
	@Override 
	public void onInterstitialDismissed(Ad ad)
	{ 
		manager.fbLoaded = false;
		if (manager.listener != null)
			manager.listener.onDismissed();
	}
	
	@Override 
	public void onInterstitialDisplayed(Ad ad) 
	{ 
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_fb_int_show_count", eventValues);
		
		if (manager.listener != null)
			manager.listener.onDisplayed();
		
		// Both Facebook ads add to the facebook count, which ConfigSyncThread reports and then
		// resets.
		AppConfig.incrementAdShowCount("facebook");
	}
}

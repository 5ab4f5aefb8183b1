/*
 * Handles callbacks from the first AdMob interstitial owned by InterstitialAdManager. Each event
 * is logged to analytics with the country. A successful load sets the manager's adMobLoaded flag,
 * which isLoaded() and show() read, and a close clears it. On a failed load the shared retryIndex
 * moves one step and loadAdAt tries the next network in the manager's order, so further attempts
 * happen only after failures.
 */
package com.to.optimizer.battery.ads;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.gms.ads.AdListener;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

class AdMobInterstitialListener extends AdListener
{
	final InterstitialAdManager manager;
	AdMobInterstitialListener(InterstitialAdManager manager)
	{
		this.manager = manager;
	}
	
	@Override 
	public void onAdClosed() 
	{
		super.onAdClosed();
		manager.adMobLoaded = false;
		
		if (manager.listener != null)
			manager.listener.onDismissed();
	}
	  
	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
		super.onAdFailedToLoad(errorCode);
		
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("adError", "" + errorCode);
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_admob_int_error_count", eventValues);
		
		manager.adMobLoaded = false;
		manager.retryIndex ++;
		manager.loadAdAt(manager.retryIndex);
	}
	  
	@Override
	public void onAdLeftApplication() 
	{
		super.onAdLeftApplication();
		
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_admob_int_click_count", eventValues);
	}
	  
	@Override
	public void onAdLoaded() 
	{
		super.onAdLoaded();
		manager.adMobLoaded = true;
		// Resets the stored loaded time to 0; show() writes the current time there when an ad is
		// played.
		AppConfig.setPreference(manager.context, "config", "service_int_loaded_time", (long)0);
		
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_admob_int_loaded_count", eventValues);
	}
	  
	@Override
	public void onAdOpened() 
	{
		super.onAdOpened();
		
		HashMap<String, String> eventValues = new HashMap<String, String>();
		eventValues.put("country", manager.countryProvider.getCountry());
		AnalyticsAgent.onEvent(manager.context, "startup_admob_int_show_count", eventValues);
		
		if (manager.listener != null)
			manager.listener.onDisplayed();
		
		// Shares the admob counter with the second AdMob ad; ConfigSyncThread sends it as
		// admobAdShowCount.
		AppConfig.incrementAdShowCount("admob");
	}
}

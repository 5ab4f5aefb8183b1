/*
 * Keeps up to four interstitial ads, two Facebook and two AdMob, and loads them one at a time in a
 * network order read from the ggcl table. Construction reads the order and loads its first entry.
 * Each ad's listener sets or clears its flag here, and on a failed load it increments retryIndex
 * and calls loadAdAt, so attempts walk down the list until one ad loads or the list ends.
 * isLoaded() and show() read those flags, and show() stores the current time under
 * service_int_loaded_time, which each successful load sets back to 0.
 */
package com.to.optimizer.battery.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.StringUtils;

import java.util.ArrayList;

public class InterstitialAdManager
{
	Context context;
	LocationInfo countryProvider;
	private InterstitialAd fbInterstitial;
	private com.facebook.ads.InterstitialAd fbInterstitial2;
	private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	private com.google.android.gms.ads.InterstitialAd adMobInterstitial2;
	private ArrayList<String> adOrder;
	/**
	 * One flag per ad object, set by its listener on load and cleared on close or failure.
	 */
	boolean fbLoaded = false;
	boolean adMobLoaded = false;
	boolean fbLoaded2 = false;
	boolean adMobLoaded2 = false;
	/**
	 * Position in adOrder being tried; the listeners increment it on each failure.
	 */
	int retryIndex;
	
	public InterstitialAdManager(Context context)
	{
		this.context = context;
		this.countryProvider = new LocationInfo(context);
		
		// The order must be read before startLoading, since loadAdAt indexes into adOrder.
		loadAdOrder();
		// Loading starts before setListener can be called, so display or dismiss events that come
		// first are not forwarded.
		startLoading();
	}
	
	void loadAdAt(int index)
	{
		try
		{
			// Past the end of the order the chain stops. With [facebook, admob] and both failing,
			// indexes 0 and 1 are loaded, and the failure at 1 calls this with 2, which resets
			// retryIndex to 0 and loads nothing.
			if (index >= adOrder.size())
			{
				retryIndex = 0;
				return;
			}
			
			String order = "facebook";
			
			try
			{
				// If get throws, as it does for a negative index, the default facebook is loaded.
				order = adOrder.get(index);
			}
			catch (Exception e){ }
			
			// Names match without regard to case; none or an unknown name starts no load, so no
			// callback follows and the chain ends.
			if ("facebook".equalsIgnoreCase(order))
				loadFacebookAd();
			else if ("admob".equalsIgnoreCase(order))
				loadAdMobAd();
			else if ("facebook2".equalsIgnoreCase(order))
				loadFacebook2Ad();
			else if ("admob2".equalsIgnoreCase(order))
				loadAdMob2Ad();
			else if ("none".equalsIgnoreCase(order))
			{
				// "none" loads no ad
			}
		}
		catch (Exception e)
		{
		}
	}
	
	private void loadFacebookAd()
	{
		// The ad object is built once and then reused, so its tag and listener are fixed by the
		// first load.
		if (fbInterstitial != null)
		{
			fbInterstitial.loadAd();
		}
		else
		{
			String fbTag = OrmDBHelper.getHelper().getGgclBeanDao()
					.getTag(7, 4, 2);
			if (!StringUtils.isEmpty(fbTag))
				fbInterstitial = new InterstitialAd(context, fbTag);
			else
				fbInterstitial = new InterstitialAd(context, "YOUR_FB_PLACEMENT_ID");
			
			fbInterstitial.setAdListener(new FbInterstitialListener(this));
			
			fbInterstitial.loadAd();
		}
	}
	
	private void loadFacebook2Ad()
	{
		if (fbInterstitial2 != null)
		{
			fbInterstitial2.loadAd();
		}
		else
		{
			String fbTag = OrmDBHelper.getHelper().getGgclBeanDao()
					.getTag(7, 4, 8);
			if (!StringUtils.isEmpty(fbTag))
				fbInterstitial2 = new com.facebook.ads.InterstitialAd(context, fbTag);
			else
				fbInterstitial2 = new com.facebook.ads.InterstitialAd(context, "");
			
			fbInterstitial2.setAdListener(new Fb2InterstitialListener(this));
			
			fbInterstitial2.loadAd();
		}
	}
	
	
	private void loadAdMobAd()
	{
		if (adMobInterstitial != null)
		{
			// Begin loading your interstitial.
			adMobInterstitial.loadAd(new AdRequest.Builder().build());
		}
		else
		{
			adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
			String admobTag = OrmDBHelper.getHelper().getGgclBeanDao()
					.getTag(7, 4, 3);
			if (!StringUtils.isEmpty(admobTag))
				adMobInterstitial.setAdUnitId(admobTag);
			else
				adMobInterstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
			adMobInterstitial.setAdListener(new AdMobInterstitialListener(this));
			// Begin loading your interstitial.
			adMobInterstitial.loadAd(new AdRequest.Builder().build());
		}
	}
	
	private void loadAdMob2Ad()
	{
		if (adMobInterstitial2 != null)
		{
			// Begin loading your interstitial.
			adMobInterstitial2.loadAd(new AdRequest.Builder().build());
		}
		else
		{
			adMobInterstitial2 = new com.google.android.gms.ads.InterstitialAd(context);
			String admobTag = OrmDBHelper.getHelper().getGgclBeanDao().getTag(7, 4, 9);
			if (!StringUtils.isEmpty(admobTag))
				adMobInterstitial2.setAdUnitId(admobTag);
			else
				adMobInterstitial2.setAdUnitId("");
			adMobInterstitial2.setAdListener(new AdMob2InterstitialListener(this));
			// Begin loading your interstitial.
			adMobInterstitial2.loadAd(new AdRequest.Builder().build());
		}
	}

	private void loadAdOrder()
	{
		try
		{
			ArrayList<GgclBean> list = OrmDBHelper.getHelper().getGgclBeanDao()
					.getGgclByPriority(7);
			if (list != null)
			{
				ArrayList<String> orders = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++)
					orders.add(AppConfig.getAdNetworkName(list.get(i).partner));
				
				if (orders != null && orders.size() > 0)
					adOrder = orders;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Falls back to facebook then admob when the table gives no rows or the lookup throws.
		if (adOrder == null || adOrder.size() == 0)
		{
			adOrder = new ArrayList<String>();
			adOrder.add("facebook");
			adOrder.add("admob");
		}
	}
	
	private void startLoading()
	{
		retryIndex = 0;
		loadAdAt(retryIndex);
	}
	
	InterstitialCallback listener;
	public void setListener(InterstitialCallback listener)
	{
		this.listener = listener;
	}
	
	public boolean isLoaded()
	{
		// True while any of the four ads has loaded and has not yet closed or failed.
		return fbLoaded || adMobLoaded || fbLoaded2 || adMobLoaded2;
	}
	
	public void show()
	{
		long now = System.currentTimeMillis();
		// Plays the first loaded ad in the fixed order facebook, admob, facebook2, admob2,
		// whatever adOrder says; if none is loaded, nothing happens.
		if (fbLoaded && (fbInterstitial != null))
		{
			fbInterstitial.show();
			AppConfig.setPreference(context, "config", "service_int_loaded_time", now);
		}
		else if (adMobLoaded && (adMobInterstitial != null))
		{
			adMobInterstitial.show();
			AppConfig.setPreference(context, "config", "service_int_loaded_time", now);
		}
		else if (fbLoaded2 && (fbInterstitial2 != null))
		{
			fbInterstitial2.show();
			AppConfig.setPreference(context, "config", "service_int_loaded_time", now);
		}
		else if (adMobLoaded2 && (adMobInterstitial2 != null))
		{
			adMobInterstitial2.show();
			AppConfig.setPreference(context, "config", "service_int_loaded_time", now);
		}
	}
}

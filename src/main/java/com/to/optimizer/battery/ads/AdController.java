package com.to.optimizer.battery.ads;

import android.content.Context;

import com.to.optimizer.battery.common.util.DeviceInfo;

public class AdController
{
	Context appContext;
	
	int maxCount = 25;
	private static AdController instance = null;
	public static synchronized AdController getInstance(Context context)
	{
		if (instance == null)
			instance = new AdController(context);
		
		return instance;
	}
	
	private AdController(Context context)
	{
		appContext = context.getApplicationContext();
	}
	
	public void startSync()
	{
		if (DeviceInfo.isNetworkConnected())
		{
			AdCountSyncThread thread = new AdCountSyncThread(this);
			thread.start();
		}
	}
	
	public int getCount()
	{
		return maxCount;
	}
}

/*
 * Keeps one process-wide instance that, when the device reports a network, starts a background
 * thread to fetch the server's hour. getHour returns 25 until a response has been parsed.
 */
package com.to.optimizer.battery.ads;

import android.content.Context;

import com.to.optimizer.battery.common.util.DeviceInfo;

public class ServerTimeSync
{
	Context appContext;
	
	int hour = 25;
	private static ServerTimeSync instance = null;
	public static synchronized ServerTimeSync getInstance(Context context)
	{
		if (instance == null)
			instance = new ServerTimeSync(context);
		
		return instance;
	}
	
	private ServerTimeSync(Context context)
	{
		appContext = context.getApplicationContext();
	}
	
	public void startSync()
	{
		if (DeviceInfo.isNetworkConnected())
		{
			ServerTimeSyncThread thread = new ServerTimeSyncThread(this);
			thread.start();
		}
	}
	
	public int getHour()
	{
		return hour;
	}
}

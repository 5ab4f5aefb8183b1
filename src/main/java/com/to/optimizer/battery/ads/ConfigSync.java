package com.to.optimizer.battery.ads;

import android.content.Context;

/**
 * Host of the remote config sync: the context it works in and the source id it reports.
 */
public class ConfigSync
{
	final Context context;
	final int sourceId;
	
	public ConfigSync(Context context, int sourceId)
	{
		this.context = context.getApplicationContext();
		this.sourceId = sourceId;
	}
	
	public void start()
	{
		new ConfigSyncThread(this).start();
	}
}

package com.to.optimizer.battery.ads;

import com.to.optimizer.battery.common.HttpRequest;
import com.to.optimizer.battery.common.util.AppConfig;

class AdCountSyncThread extends Thread
{
	final AdController controller;
	AdCountSyncThread(AdController controller)
	{
		super();
		this.controller = controller;
	}
	
	@Override
	public void run()
	{
		try
		{
			TimeRequest req = new TimeRequest();
			req.timestamp = System.currentTimeMillis();
			
			byte[] buf = com.google.protobuf.nano.MessageNano.toByteArray(req);
			HttpRequest http = new HttpRequest(controller.appContext, "http://m.service.example/ibb/api/8", buf);
			byte[] result = http.post();
			TimeResponse resp = com.google.protobuf.nano.MessageNano.mergeFrom(new TimeResponse(), result);
			if (resp != null)
			{
				int hour = AppConfig.getHour(resp.serverTime);
				controller.maxCount = hour;
			}
		}
		catch (Exception e)
		{
		}
	}
}

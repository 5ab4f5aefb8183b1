/*
 * Posts a TimeRequest carrying the local clock to the server-time endpoint on its own thread, then
 * writes the hour of the returned time into the shared controller.
 */
package com.to.optimizer.battery.ads;

import com.to.optimizer.battery.common.HttpRequest;
import com.to.optimizer.battery.common.util.AppConfig;

class ServerTimeSyncThread extends Thread
{
	final ServerTimeSync controller;
	ServerTimeSyncThread(ServerTimeSync controller)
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
			// Any exception from the request or the parse lands in the empty catch and leaves the
			// controller's hour as it was.
			if (resp != null)
			{
				controller.hour = AppConfig.getHour(resp.serverTime);
			}
		}
		catch (Exception e)
		{
		}
	}
}

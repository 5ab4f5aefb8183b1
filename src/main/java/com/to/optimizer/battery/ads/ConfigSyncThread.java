/*
 * Runs one configuration exchange with the server off the calling thread. It packs app, device and
 * settings data into a ConfigRequest protobuf, posts it, and writes the parsed ConfigResponse back
 * into AppConfig preferences and into the ggcl table, where InterstitialAdManager reads its
 * network order and ad tags. Every step sits inside one try, so any exception, from the network or
 * from parsing, is printed and ends the run, leaving whatever was already stored.
 */
package com.to.optimizer.battery.ads;

import com.to.optimizer.battery.common.HttpRequest;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.DeviceInfo;

class ConfigSyncThread extends Thread
{
	final ConfigSync host;
	ConfigSyncThread(ConfigSync host)
	{
		super();
		this.host = host;
	}
	
	@Override
	public void run()
	{
		try
		{
			ConfigRequest req = new ConfigRequest();
			req.packageName = AppConfig.getPackageName();
			req.versionCode = AppConfig.getVersionCode();
			req.versionName = AppConfig.getVersionName();
			req.umengChannel = AppConfig.getUmengChannel();
			req.sourceId = host.sourceId;
			
			req.initServerTime = AppConfig.getInitServerTime(host.context);
			// firstLaunch stays true until a response has stored a server time, because
			// initServerTime is 0 before then.
			if (req.initServerTime == 0)
				req.firstLaunch = true;
			else
				req.firstLaunch = false;
			
			req.facebookAdShowCount = AppConfig.getAdShowCount("facebook");
			req.admobAdShowCount = AppConfig.getAdShowCount("admob");
			
			req.suspendedBall = (Boolean)AppConfig.getPreference(host.context, 
					"suspendedball", "desktop_offon", Boolean.class, false);
			
			req.smartModeSettings = new SmartModeSettings();
			req.smartModeSettings.smartModeOn = (Boolean)AppConfig.getPreference(host.context,
					"config", "smart_mode_off_on", Boolean.class, true);
			req.smartModeSettings.boostCharging = (Boolean)AppConfig.getPreference(host.context,
					"config", "boost_charging", Boolean.class, false);
			
			req.clientInfo = new ClientInfo();
			LocationInfo loc = new LocationInfo(host.context);
			req.clientInfo.country = loc.getCountry();
			req.clientInfo.androidId = DeviceInfo.getAndroidId();
			
			req.shortcutReady = AppConfig.isShortcutReady(host.context);
			
			byte[] buf = com.google.protobuf.nano.MessageNano.toByteArray(req);
			HttpRequest http = new HttpRequest(host.context, "http://m.service.example/ibb/api/7", buf);
			byte[] result = http.post();
			// mergeFrom parses the reply body; a malformed body throws and skips every step below.
			ConfigResponse resp = com.google.protobuf.nano.MessageNano.mergeFrom(new ConfigResponse(), result);
			// The show counts start again only once the server has taken them.
			AppConfig.resetAdShowCounts();
			// Each key/value pair is saved through AppConfig.setPreference; an empty list leaves
			// preferences unchanged.
			if (resp != null && resp.keyValues.length > 0)
			{
				for (KeyValueEntry kv: resp.keyValues)
					AppConfig.setPreference(host.context, kv.key, kv.value);
			}
			
			if (resp != null)
			{
				AppConfig.setBoostCharging(host.context, resp.boostCharging);
				AppConfig.setBoostChargingStart(host.context, (int)resp.boostChargingStart);
				AppConfig.setBoostChargingEnd(host.context, (int)resp.boostChargingEnd);
				
				AppConfig.setShowLike(host.context, resp.showLike);
				AppConfig.setShowLikeStart(host.context, (int)resp.showLikeStart);
				AppConfig.setShowLikeEnd(host.context, (int)resp.showLikeEnd);
				
				AppConfig.setRemoteScState(host.context, resp.remoteScState);
			}
			
			// The server time is written only on the first successful sync; later responses leave
			// it unchanged.
			if (resp != null && AppConfig.getInitServerTime(host.context) == 0)
				AppConfig.setInitServerTime(host.context, resp.serverTime);
			
			if (resp != null && resp.ggclItems.length > 0)
			{
				// a single bean is filled and inserted for every item
				GgclBean bean = new GgclBean();
				for (GgclItem ggcl : resp.ggclItems)
				{
					bean.position = ggcl.position;
					bean.style = ggcl.style;
					bean.partner = ggcl.partner;
					bean.priority = ggcl.priority;
					bean.tag = ggcl.tag;
					// The key joins position, partner and style with no separator, e.g. position
					// 7, partner 3, style 4 gives "734".
					bean.key = "" + bean.position + bean.partner + bean.style;
					
					OrmDBHelper.getHelper().getGgclBeanDao().insert(bean);
				}
			}
			
			if (resp != null)
				AppConfig.setDeskBall(host.context, resp.deskBall);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

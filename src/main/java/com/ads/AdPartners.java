/*
 * Keeps one process-wide list of ad network names for an ad position, read from the database by
 * priority, and uses it to choose which adapter of an AdWaterfall loads next. loadPartners must
 * run before requestPartner, which reads the list by index. A waterfall that has its own
 * partnerOrder is handed to AdWaterfall.requestPartner instead.
 */
package com.ads;

import android.annotation.SuppressLint;

import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class AdPartners {

	/**
	 * Shared by every waterfall that has no order of its own; null until loadPartners runs.
	 */
	private static ArrayList<String> partners;

	public static void loadPartners(int position) {
		try {
            ArrayList<GgclBean> list = OrmDBHelper
                .getHelper()
                .getGgclBeanDao()
                .getGgclByPriority(position);
            if (list != null) {
	            ArrayList<String> ids = new ArrayList<String>();
	            for (int i = 0; i < list.size(); i++) {
					// Each entry goes through getAdNetworkName. requestPartner lowercases it and
					// uses it as an adapter key.
					ids.add(AppConfig.getAdNetworkName(list.get(i).partner));
	            }
	            if (ids != null && ids.size() > 0) {
					partners = ids;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty or failed read keeps the previous list; the three defaults apply only when no
		// list was ever set.
		if (partners == null || partners.size() == 0) {
			partners = new ArrayList<String>();
			partners.add("facebook");
			partners.add("admob");
			partners.add("mobvista");
		}
	}

	public static void requestPartner(int position, AdWaterfall waterfall)  {
		// A waterfall that loaded its own order follows it.
		if (waterfall != null && waterfall.partnerOrder != null) {
			waterfall.requestPartner(position, waterfall);
			return;
		}
		try {
			waterfall.setCurrentIndex(position);
			// Past the end, e.g. position 3 with three names, the index goes back to 0 and busy is
			// cleared without loading anything.
			if (position >= partners.size()) {
				waterfall.setCurrentIndex(0);
				waterfall.setBusy(false);
				return;
			}

			String key;
			try {
				key = partners.get(position).toLowerCase();
			} catch (Exception e) {
				key = "facebook";
			}
			if (waterfall.getAdapters() != null && waterfall.getAdapters().size() != 0) {

				// getAdapters always holds a facebook adapter, so a name with no registered
				// adapter falls back to it.
				if (waterfall.getAdapters().get(key) != null) {
					waterfall.getAdapters().get(key).loadAd(waterfall);
				} else {
					waterfall.getAdapters().get("facebook").loadAd(waterfall);
				}
			}
		} catch (Exception e) {

		}
	}
}

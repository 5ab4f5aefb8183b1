/*
 * Connects the list's pull-up gesture to the activity's interstitial loader. The refresh indicator
 * is cleared later by the activity's ad event callbacks, not by this listener.
 */
package com.to.optimizer.battery.rank.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only onPullUpToRefresh does work; onPullDownToRefresh is left empty.
 */
class UsageRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final UsageRankActivity activity;

	UsageRankRefreshListener(UsageRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> p1) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> p1) {
		
		// adLoader is created in initViews, which must have run before the list can be pulled.
		activity.adLoader.load("YOUR_FACEBOOK_PLACEMENT_ID", "YOUR_ADMOB_AD_UNIT_ID");
		
	}
}

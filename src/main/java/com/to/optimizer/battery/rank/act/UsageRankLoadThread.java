/*
 * Background thread that stores UsageRankManager's usage list in the activity's rankList. It sends
 * message 1 to the activity's handler only when that list has at least one item.
 */
package com.to.optimizer.battery.rank.act;

class UsageRankLoadThread extends Thread {
	final UsageRankActivity activity;
	
	UsageRankLoadThread(UsageRankActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void run() {
		if (activity.dataManager != null && activity.handler != null) {
			activity.rankList = activity.dataManager.getUsageList();
			if (activity.rankList != null && activity.rankList.size() >= 1) {
				activity.handler.sendEmptyMessage(1);
			}
		}
	}
}

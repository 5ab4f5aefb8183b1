/*
 * Handles the messages sent to UsageRankActivity's handler. Message 1 stops and hides the loading
 * animation and hands rankList to the adapter.
 */
package com.to.optimizer.battery.rank.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UsageRankHandlerCallback implements Handler.Callback {
	final UsageRankActivity activity;
	UsageRankHandlerCallback(UsageRankActivity activity) {
		this.activity=activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		
		switch (msg.what) {
			case 1:
				// loading finished: hide the animation and show the list
				activity.loadingView.stop();
				activity.loadingView.setVisibility(View.GONE);
				activity.adapter.setData(activity.rankList);
			default:
				break;
		}
		
		// Returning true marks every message as handled, including unknown codes.
		return true;
	}
}

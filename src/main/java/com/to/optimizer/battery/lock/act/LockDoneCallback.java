/*
 * Finishes the given LockActivity when the sliding layout reports that a slide is done.
 */
package com.to.optimizer.battery.lock.act;

import com.to.optimizer.battery.lock.view.LockViewCallback;

class LockDoneCallback implements LockViewCallback {
	final LockActivity activity;

	LockDoneCallback(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDone() {
		activity.finish();
	}

}

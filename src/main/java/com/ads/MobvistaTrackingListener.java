/*
 * Tracking listener that MobvistaNativeAd.bindAd attaches to its handler. It takes no action on
 * any loading, redirection or download event.
 */
package com.ads;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler.NativeTrackingListener;

class MobvistaTrackingListener implements NativeTrackingListener {
	final MobvistaNativeAd owner;

	MobvistaTrackingListener(MobvistaNativeAd owner) {
		this.owner = owner;
	}

	@Override
	public boolean onInterceptDefaultLoadingDialog() {
		return false;
	}

	@Override
	public void onShowLoading(Campaign campaign) {
	}

	@Override
	public void onDismissLoading(Campaign campaign) {
	}

	@Override
	public void onStartRedirection(Campaign campaign, String url) {
	}

	@Override
	public void onFinishRedirection(Campaign campaign, String url) {
	}

	@Override
	public void onRedirectionFailed(Campaign campaign, String url) {
	}

	@Override
	public void onDownloadStart(Campaign campaign) {
	}

	@Override
	public void onDownloadFinish(Campaign campaign) {
	}

	@Override
	public void onDownloadProgress(int progress) {
	}
}

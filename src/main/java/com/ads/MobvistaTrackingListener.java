package com.ads;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler.NativeTrackingListener;

/**
 * Tracking callbacks are accepted but not acted on; only onInterceptDefaultLoadingDialog returns a
 * value.
 */
class MobvistaTrackingListener implements NativeTrackingListener {
	final MobvistaNativeAd owner;

	MobvistaTrackingListener(MobvistaNativeAd owner) {
		this.owner = owner;
	}

	@Override
	public boolean onInterceptDefaultLoadingDialog() {
		// Returning false does not intercept the SDK's default loading dialog.
		return false;
	}

	@Override
	public void onShowLoading(Campaign arg0) {
	}

	@Override
	public void onDismissLoading(Campaign arg0) {
	}

	@Override
	public void onStartRedirection(Campaign arg0, String arg1) {
	}

	@Override
	public void onFinishRedirection(Campaign arg0, String arg1) {
	}

	@Override
	public void onRedirectionFailed(Campaign arg0, String arg1) {
	}

	@Override
	public void onDownloadStart(Campaign arg0) {
	}

	@Override
	public void onDownloadFinish(Campaign arg0) {
	}

	@Override
	public void onDownloadProgress(int arg0) {
	}
}

/*
 * Receives the Mobvista native handler's download and redirection tracking callbacks, ignores
 * every one of them, and returns false from onInterceptDefaultLoadingDialog so it does not take
 * over the SDK's default loading dialog.
 */
package com.to.optimizer.clean.common.ads;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

class MobvistaTrackingListener implements MvNativeHandler.NativeTrackingListener {
    final NativeAdAdapter adapter;

    MobvistaTrackingListener(NativeAdAdapter adp) {
        adapter = adp;
    }

    /**
     * Every callback is empty, so downloads and redirects produce no feedback to the list.
     */
    @Override
    public void onDownloadStart(Campaign campaign) {

    }

    @Override
    public void onDownloadProgress(int i) {

    }

    @Override
    public void onDownloadFinish(Campaign campaign) {

    }

    @Override
    public void onStartRedirection(Campaign campaign, String s) {

    }

    @Override
    public void onFinishRedirection(Campaign campaign, String s) {

    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String s) {

    }

    @Override
    public void onDismissLoading(Campaign campaign) {

    }

    @Override
    public void onShowLoading(Campaign campaign) {

    }

    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        return false;
    }
}

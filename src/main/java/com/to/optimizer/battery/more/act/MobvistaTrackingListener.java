/*
 * Receives the native ad SDK's tracking callbacks for redirection, download progress and loading,
 * and does nothing with them. Only onInterceptDefaultLoadingDialog returns a value.
 */
package com.to.optimizer.battery.more.act;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

/**
 * Nothing is tracked: every callback is empty and the SDK's own loading dialog is kept.
 */
class MobvistaTrackingListener implements MvNativeHandler.NativeTrackingListener {

    final AppCleanActivity activity;

    MobvistaTrackingListener(AppCleanActivity activity) {
        this.activity = activity;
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

    @Override
    public void onShowLoading(Campaign campaign) {
    }

    @Override
    public void onDismissLoading(Campaign campaign) {
    }

    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        // Returning false leaves the SDK's default loading dialog in place. That is why
        // onShowLoading and onDismissLoading can stay empty.
        return false;
    }
}

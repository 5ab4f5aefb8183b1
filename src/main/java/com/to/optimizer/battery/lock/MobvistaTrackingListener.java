/*
 * Receives Mobvista tracking callbacks for redirection, download and loading events around a
 * clicked campaign. Every void callback is empty, so none of these events changes the unlock
 * screen or is logged.
 */
package com.to.optimizer.battery.lock;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

/**
 * Mobvista native tracking listener for UnlockScreen
 */
class MobvistaTrackingListener implements MvNativeHandler.NativeTrackingListener {

    final UnLockCleanActivity activity;

    MobvistaTrackingListener(UnLockCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissLoading(Campaign arg0) {
    }

    @Override
    public void onDownloadFinish(Campaign arg0) {
    }

    @Override
    public void onDownloadProgress(int arg0) {
    }

    @Override
    public void onDownloadStart(Campaign arg0) {
    }

    @Override
    public void onFinishRedirection(Campaign arg0, String arg1) {
    }

    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        // Returns false, the only value this class hands back to the SDK.
        return false;
    }

    @Override
    public void onRedirectionFailed(Campaign arg0, String arg1) {
    }

    @Override
    public void onShowLoading(Campaign arg0) {
    }

    @Override
    public void onStartRedirection(Campaign arg0, String arg1) {
    }
}

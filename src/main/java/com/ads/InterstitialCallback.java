/*
 * Receives interstitial state changes from InterstitialLoader, one method for each ad network.
 */
package com.ads;

/**
 * 广告状态回调
 */
public interface InterstitialCallback {
    void onAdmobEvent(AdmobEvent e);
    void onFacebookEvent(FacebookEvent e);
}

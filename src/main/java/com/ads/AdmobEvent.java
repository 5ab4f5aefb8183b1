/*
 * Interstitial states sent to InterstitialCallback.onAdmobEvent; PostDelayed marks the timeout.
 */
package com.ads;

public enum AdmobEvent {
    AdClosed,
    AdFailedToLoad,
    AdLeftApplication,
    AdLoaded,
    AdOpened,
    PostDelayed
}

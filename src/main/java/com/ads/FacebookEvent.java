/*
 * Interstitial states sent to InterstitialCallback.onFacebookEvent; PostDelayed marks the timeout.
 */
package com.ads;

public enum FacebookEvent {
    Error,
    AdLoaded,
    AdClicked,
    InterstitialDisplayed,
    InterstitialDismissed,
    PostDelayed
}

/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd (com.facebook.ads.InterstitialAd).
 * A load answers on the main looper; a shown ad is displayed and, having nothing to look at,
 * dismissed on the next turn of the looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        destroyed = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                AdError error = AdStandIn.loadError(placementId);
                if (error != null) {
                    loaded = false;
                    listener.onError(InterstitialAd.this, error);
                } else {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        // Nothing is drawn here. The SDK opens its own full-screen ad activity, while this stub
        // only logs and reports the display.
        Log.i("InterstitialAd", "showing interstitial " + placementId);
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

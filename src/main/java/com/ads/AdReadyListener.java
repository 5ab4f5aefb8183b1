/*
 * Callback that showAd implementations invoke once an ad has become visible.
 */
package com.ads;

public interface AdReadyListener {
	void onAdReady(BaseAdView ad);
}

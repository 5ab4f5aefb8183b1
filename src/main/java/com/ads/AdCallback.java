package com.ads;

/**
 * Tells the screen that owns a waterfall that one of its ads is shown.
 */
public interface AdCallback {

	void onAdReady();
}

/*
 * Callback through which InterstitialAdManager reports an ad being displayed and dismissed.
 */
package com.to.optimizer.battery.ads;

public interface InterstitialCallback
{
	public void onDismissed();
	public void onDisplayed();
}

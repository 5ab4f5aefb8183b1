/*
 * Contract for ad views: load through a waterfall, hide, then destroy.
 */
package com.ads;

public interface AdController {

	void bindAd(AdWaterfall waterfall);

	void hideAd();

	void destroyAd();
}

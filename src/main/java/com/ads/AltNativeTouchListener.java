/*
 * Touch listener for a FacebookNativeAd that reads the touched view's id on press and never
 * consumes events.
 */
package com.ads;

import android.view.MotionEvent;
import android.view.View;

class AltNativeTouchListener implements View.OnTouchListener {

	final FacebookNativeAd ad;

	AltNativeTouchListener(FacebookNativeAd ad) {
		this.ad = ad;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			int id = v.getId();

		}
		return false;
	}

}

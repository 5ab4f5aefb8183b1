/*
 * Listens to the bounce animation and swaps which bitmap the bounce view shows. It shows the first
 * bitmap on start, then the next one each time the animation repeats, wrapping round to the start
 * of the list.
 */
package com.to.optimizer.battery.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;

class BounceAnimatorListener extends AnimatorListenerAdapter {
	final BounceLoadingView bounceView;
	
	BounceAnimatorListener(BounceLoadingView bounceLoadingView) {
		this.bounceView = bounceLoadingView;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		if (bounceView.bitmaps != null) {
			if (bounceView.bitmaps.size() > 0) {
				// 切换到下一张位图
				bounceView.bitmapIndex++;
				// Wraps the index, so with three bitmaps the sequence runs 0, 1, 2, 0.
				if (bounceView.bitmapIndex >= bounceView.bitmaps.size()) {
					bounceView.bitmapIndex = 0;
				}
				bounceView.currentBitmap = (Bitmap) bounceView.bitmaps.get(bounceView.bitmapIndex);
			}
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// 动画开始时从第一张位图开始
		bounceView.bitmapIndex = 0;
		bounceView.currentBitmap = (Bitmap) bounceView.bitmaps.get(bounceView.bitmapIndex);
	}
}

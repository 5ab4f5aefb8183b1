/*
 * Copies each new animated float into the bounce view's bounceValue and asks the view to redraw.
 */
package com.to.optimizer.battery.common.view;

import android.animation.ValueAnimator;

class BounceLoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final BounceLoadingView bounceView;
	
	BounceLoadingUpdateListener(BounceLoadingView bounceLoadingView) {
		this.bounceView = bounceLoadingView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// 值发生变化时，记录新的动画值并重绘。
		float s = (Float) animation.getAnimatedValue();
		// Skips the redraw when a frame repeats the last value; postInvalidate may be called from
		// a thread other than the UI thread.
		if (s != bounceView.bounceValue) {
			bounceView.bounceValue = s;
			bounceView.postInvalidate();// 刷新视图
		}
	}
}

/*
 * Drives the first orbiting dot: each frame stores the animated angle in degrees, recomputes all
 * three dot positions from the current angles, then redraws.
 */
package com.to.optimizer.battery.common.view;

import android.animation.ValueAnimator;

class FloatCircleAngle1Listener implements ValueAnimator.AnimatorUpdateListener {
	final FloatCircleView floatCircleView;

	FloatCircleAngle1Listener(FloatCircleView floatCircleView) {
		this.floatCircleView = floatCircleView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		floatCircleView.angle1 = (Float) animation.getAnimatedValue();
		floatCircleView.updateOrbitPoints();// 计算当前小点应该所在的位置
		floatCircleView.invalidate();// 刷新视图
	}
}

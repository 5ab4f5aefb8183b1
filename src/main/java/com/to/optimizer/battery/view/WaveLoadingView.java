/*
 * Draws a filled sine wave whose mean line sits at the height that progressValue sets. A repeating
 * 0..1 animator shifts the wave's phase and redraws on each frame. The animator runs only between
 * attach and detach. setProgressValue and every animation frame both trigger invalidate, and
 * onDraw rebuilds the path from scratch each time.
 */
package com.to.optimizer.battery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Fills the view from the bottom up to the progress value (0-100) with a wave that runs sideways
 * while the view is attached.
 */
public class WaveLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {
	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wavePath = new Path();
	/**
	 * The animated value is the phase offset as a fraction of one wave period.
	 */
	private final ValueAnimator shiftAnimator = ValueAnimator.ofFloat(0, 1);
	private int progressValue;
	private float shift;

	public WaveLoadingView(Context context) {
		this(context, null);
	}

	public WaveLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wavePaint.setColor(0x9970CDFF);
		// One full period of sideways movement every 2 seconds, repeated without end and at
		// constant speed.
		shiftAnimator.setDuration(2000);
		shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
		shiftAnimator.setInterpolator(new LinearInterpolator());
		shiftAnimator.addUpdateListener(this);
	}

	public void setProgressValue(int progressValue) {
		this.progressValue = progressValue;
		invalidate();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		shift = (Float) animation.getAnimatedValue();
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starting on attach and cancelling on detach keeps the infinite animator from running and
		// invalidating a view that is off screen.
		shiftAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		shiftAnimator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// For example, height 200 and progress 75 give level 200 × 25 / 100 = 50 px from the top,
		// so the lower three quarters are filled.
		float level = height * (100 - progressValue) / 100f;
		// The amplitude scales with height: about 8.3 px for a height of 200.
		float amplitude = height / 24f;
		wavePath.reset();
		wavePath.moveTo(0, height);
		// The sine covers exactly one period across the width, sampled every 4 px. The phase shift
		// moves the whole curve sideways by that fraction of the width.
		for (int x = 0; x <= width; x += 4) {
			wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / width + shift)));
		}
		// This closes the shape down to the bottom corners so the area under the curve is filled.
		// It also reaches x = width when the width is not a multiple of 4.
		wavePath.lineTo(width, height);
		wavePath.close();
		canvas.drawPath(wavePath, wavePaint);
	}
}

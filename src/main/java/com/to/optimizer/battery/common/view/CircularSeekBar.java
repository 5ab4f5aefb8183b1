/*
 * Draws a progress ring with two stroke paints of equal width: the track as a full circle and the
 * progress as an arc with round ends. setProgress stores the value and redraws.
 */
package com.to.optimizer.battery.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条。A faint ring with an arc over it that starts at the top and runs clockwise over
 * progress percent of the circle.
 */
public class CircularSeekBar extends View {
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int progress;

	public CircularSeekBar(Context context) {
		this(context, null);
	}

	public CircularSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 10dp in pixels, e.g. 30px at density 3.
		float width = 10 * getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(width);
		ringPaint.setColor(0xFFD6ECFA);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(width);
		// Round caps stick out half the stroke width past each end of the arc.
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(0xFF2C99DE);
	}

	/**
	 * @param progress 0 to 100
	 */
	public void setProgress(int progress) {
		// Not clamped: from progress 100 up the sweep is 360 degrees or more and the whole ring is
		// drawn, and a negative value sweeps anticlockwise.
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The half-stroke inset keeps the stroke within the view's bounds.
		float inset = ringPaint.getStrokeWidth() / 2;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, 0, 360, false, ringPaint);
		// Progress 50 gives a 180 degree sweep from the top down the right side to the bottom.
		canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
	}
}

/*
 * Draws one bitmap from a list of decoded frames, moving up and down over an oval shadow that
 * shrinks as the bitmap rises. addFrame fills the list, start runs an endlessly repeating
 * ValueAnimator whose update and lifecycle listeners are given this view, and onDraw reads
 * bounceValue and currentBitmap to place the two shapes. stop cancels the animator.
 */
package com.to.optimizer.battery.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading animation: a bitmap bounces over its shadow, and each bounce shows the next added frame.
 */
public class BounceLoadingView extends View {
    /**
     * Decoded frames in the order they were added; a resource that fails to decode is left out.
     */
    List bitmaps = new ArrayList();
    int bitmapIndex;
    /**
     * The frame onDraw draws; while it is null nothing is drawn, not even the shadow.
     */
    Bitmap currentBitmap;
    /** 0 at the bottom of a bounce, 1 at the top. */
    float bounceValue;

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();
    private int duration = 500;
    private ValueAnimator animator;

    public BounceLoadingView(Context context) {
        this(context, null);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint.setColor(Color.LTGRAY);
    }

    public void addFrame(int drawableRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
        if (bitmap != null) {
            bitmaps.add(bitmap);
        }
    }

    public void addImage(int drawableRes) {
        addFrame(drawableRes);
    }

    public void setShadowColor(int color) {
        shadowPaint.setColor(color);
    }

    /**
     * Only start reads this, so a new duration takes effect at the next start.
     */
    public void setDuration(int millis) {
        duration = millis;
    }

    public void start() {
        if (bitmaps.isEmpty()) {
            return;
        }
        // Any running animator is cancelled first, so a second start never leaves two animators
        // driving this view.
        stop();
        // One cycle goes 0 to 1 and back to 0, a full up-and-down bounce per duration.
        animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new BounceLoadingUpdateListener(this));
        animator.addListener(new BounceAnimatorListener(this));
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentBitmap == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        int bw = currentBitmap.getWidth();
        int bh = currentBitmap.getHeight();
        // Shadow half-width goes from bw/2 at the bottom of the bounce to bw/4 at the top.
        float shadowHalf = bw / 2f * (1f - bounceValue / 2f);
        float shadowY = h - bh / 8f;
        shadowRect.set(w / 2f - shadowHalf, shadowY - bh / 10f, w / 2f + shadowHalf, shadowY + bh / 10f);
        canvas.drawOval(shadowRect, shadowPaint);
        // Example with h 200 and bh 80: bounceValue 0 gives top 100, so the bitmap ends at 180,
        // just above the shadow centred at 190; bounceValue 1 gives top 0.
        float top = (h - bh * 1.25f) * (1f - bounceValue);
        canvas.drawBitmap(currentBitmap, (w - bw) / 2f, top, null);
    }
}

/*
 * Draws a circular progress gauge made of a rotating sweep-gradient disc, a ring of short radial
 * ticks, a progress arc from the top, particles drifting toward the center, and a centered value
 * with its unit beside it. onSizeChanged computes the geometry, gradient and text positions that
 * onDraw reuses. The repeating animator started at construction feeds RotationUpdateListener,
 * which sets rotation and steps the particles each frame. animateProgress runs a separate animator
 * through ProgressUpdateListener, which sets sweepAngle and reports each value.
 */
package com.to.optimizer.clean.progress.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class CircleProgressView extends View {

    private static final String simpleName = CircleProgressView.class
            .getSimpleName();
    int centerX = 0;
    int centerY = 0;
    int radius = 0;

    /**
     * Stroke width of the arc and length of each tick, in raw pixels; the gradient disc's radius
     * is radius minus twice this value.
     */
    int ringWidth = 30;

    /**
     * Tick spacing is 360 / tickCount in integer degrees, so 80 gives 4 degrees rather than 4.5.
     */
    int tickCount = 80;
    int tickWidth = 5;

    /**
     * Fraction of half the smaller view side that becomes the radius.
     */
    float radiusRate = 0.6f;
    private Paint valuePaint;
    private Paint unitPaint;
    private Paint tickPaint;
    private Paint ringPaint;
    private SweepGradient ringGradient;
    Paint particlePaint;
    private Paint fillPaint;
    private Path tickPath;
    private Rect innerBounds;
    private Matrix gradientMatrix;
    RectF arcBounds;

    private boolean animating = true;
    private ValueAnimator rotator;

    /**
     * Arc length in degrees drawn from the top; a progress of 100 maps to 360.
     */
    float sweepAngle;

    /**
     * Start value for the next animateProgress: the last requested target, not the value currently
     * shown.
     */
    int targetProgress = 0;

    float rotation = 0;
    ArrayList<Particle> particles = new ArrayList<Particle>(8);
    ProgressListener progressListener;

    private int valueX = -500;
    private int valueY = -500;
    private int unitX;
    private int unitY;
    private long lastSpawnTime;

    String cacheSize = "";
    private String cacheUnit = "";

    public CircleProgressView(Context context) {
        super(context);
        initPaints(null, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(attrs, defStyle);
    }

    private void initPaints(AttributeSet attrs, int defStyle) {

        valuePaint = new TextPaint();
        valuePaint.setColor(0xffffffff);

        unitPaint = new TextPaint();
        unitPaint.setColor(0xffffffff);

        tickPath = new Path();
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(tickWidth);
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(0xffffffff);
        tickPaint.setStyle(Paint.Style.STROKE);

        ringPaint = new Paint();
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(0xffffffff);
        ringPaint.setStyle(Paint.Style.STROKE);

        particlePaint = new Paint();
        particlePaint.setColor(0xffffffff);
        particlePaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        gradientMatrix = new Matrix();

        // This animator starts at construction and repeats, driving rotation from 0 to 1 every
        // 1800 ms, until stopAnimating or the view leaves its window.
        rotator = ValueAnimator.ofFloat(0, 1);
        int mDuration = 1800;
        rotator.addUpdateListener(new RotationUpdateListener(this));

        rotator.setInterpolator(new LinearInterpolator());
        rotator.setDuration(mDuration);
        rotator.setRepeatCount(ValueAnimator.INFINITE);
        rotator.start();
    }

    /**
     * Each step adds two ticks mirrored across the horizontal axis, running from the edge inward;
     * with radius 180 and ringWidth 30, innerRate is 150/180, so each tick spans 180 to 150 pixels
     * from the center.
     */
    private void buildTicks() {
        tickPath = new Path();
        float innerRate = (float) (radius - ringWidth) / radius;
        int degT = 360 / tickCount;
        for (int i = 0; i <= tickCount; i++) {
            int deg = i * degT;
            float x = (float) Math.cos(deg * Math.PI / 180) * radius;
            float y = (float) Math.sin(deg * Math.PI / 180) * radius;
            float xin = innerRate * x;
            float yin = innerRate * y;
            tickPath.moveTo(centerX - x, centerY - y);
            tickPath.lineTo(centerX - xin, centerY - yin);
            tickPath.moveTo(centerX - x, centerY + y);
            tickPath.lineTo(centerX - xin, centerY + yin);
        }
        tickPath.close();
    }

    final void notifyProgress(int progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    /**
     * Insets by half the ring width (15 for 30, integer division) so the stroked arc's outer edge
     * lies on radius.
     */
    private void updateArcBounds() {
        arcBounds = new RectF();
        arcBounds.left = centerX - radius + ringWidth / 2;
        arcBounds.right = centerX + radius - ringWidth / 2;
        arcBounds.top = centerY - radius + ringWidth / 2;
        arcBounds.bottom = centerY + radius - ringWidth / 2;

    }

    private void updateInnerBounds() {
        innerBounds = new Rect();
        innerBounds.left = centerX - radius + 2 * ringWidth;
        innerBounds.right = centerX + radius - 2 * ringWidth;
        innerBounds.top = centerY - radius + 2 * ringWidth;
        innerBounds.bottom = centerY + radius - 2 * ringWidth;
    }

    private void updateGradient() {
        ringGradient = new SweepGradient(centerX, centerY, 0x001fd5ff, 0xff1fd5ff);
    }

    /**
     * The unit starts at the center plus half the value text's width, which is the value's right
     * edge. It measures with valuePaint's current size, so it must run after updateValueLayout.
     */
    private void updateUnitLayout() {
        if (radius > 0) {
            unitPaint.setTextSize(1 * radius / 4);
        } else {
            unitPaint.setTextSize(70);
        }
        unitX = (int) (getWidth() / 2 + valuePaint.measureText(cacheSize) / 2);
        unitY = (int) (getHeight() / 2 + (unitPaint.descent() + unitPaint
                .ascent() / 2));
        invalidate();
    }

    /**
     * The baseline moves down by minus half of (descent + ascent): ascent -100 and descent 25 put
     * it 37.5 pixels below the center, truncated by the int cast.
     */
    private void updateValueLayout() {

        if (radius > 0) {
            valuePaint.setTextSize(2 * radius / 4);
        } else {
            valuePaint.setTextSize(150);
        }
        valueX = (int) (getWidth() / 2 - valuePaint.measureText(cacheSize) / 2);
        valueY = (int) (getHeight() / 2 - (valuePaint.descent() + valuePaint
                .ascent()) / 2);
        invalidate();
    }

    // Places a new particle at a time-derived point on one of the view's four edges.
    private Particle spawnParticle() {
        Particle p = new Particle(this, 0, 0, 100 + System
                .currentTimeMillis() % 50);
        // The clock modulo 4 picks the edge: 0 top, 1 right, 2 bottom, 3 left. The other
        // coordinate, taken modulo the size plus one, lands between 0 and that size.
        if (System.currentTimeMillis() % 4 == 0) {
            p.targetY = 0;
            p.targetX = System.currentTimeMillis() % (getWidth() + 1);
        } else if (System.currentTimeMillis() % 4 == 1) {
            p.targetX = getWidth();
            p.targetY = System.currentTimeMillis() % (getHeight() + 1);
        } else if (System.currentTimeMillis() % 4 == 2) {
            p.targetY = getHeight();
            p.targetX = System.currentTimeMillis() % (getWidth() + 1);
        } else if (System.currentTimeMillis() % 4 == 3) {
            p.targetX = 0;
            p.targetY = System.currentTimeMillis() % (getHeight() + 1);
        }
        // The cast binds to the clock value, and % precedes +, which precedes <<, so this is (80 +
        // clock % 79) shifted left 23 bits.
        p.tint = 80 + (int) System.currentTimeMillis() % 79 << 23;
        return p;
    }

    /**
     * Runs each rotation frame. It seeds a particle 100 pixels in from the bottom-right corner
     * when the list is empty. It adds an edge particle when fewer than 20 exist and over 300 ms
     * have passed, then advances each one.
     */
    final void updateParticles() {

        if (particles.size() <= 0) {
            Particle particle = new Particle(this, getWidth() - 100,
                    getHeight() - 100, 100);
            particles.add(particle);
            lastSpawnTime = System.currentTimeMillis();
        }

        if (particles.size() < 20
                && (System.currentTimeMillis() - lastSpawnTime) > 300) {
            particles.add(spawnParticle());
            lastSpawnTime = System.currentTimeMillis();
        }

        for (int i = 0; i < particles.size(); i++) {
            Particle p = particles.get(i);
            if (!p.advance()) {
                particles.remove(p);
                // Stepping back keeps the loop on the element that shifted into the removed slot.
                i--;
            }
        }
    }

    /**
     * Clearing animating also hides the gradient disc and particles in onDraw; nothing in this
     * class sets it true again.
     */
    public void stopAnimating() {
        animating = false;
        rotator.cancel();
    }

    /**
     * Cancels the infinite animator so it stops stepping particles and invalidating a detached
     * view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotator.cancel();
    }


    /**
     * targetProgress changes at once, so calling this with 40 and then 70 starts a 40-to-70
     * animator while the 0-to-40 one still runs; both write sweepAngle for 800 ms.
     */
    public void animateProgress(int target) {
        ValueAnimator va = ValueAnimator.ofInt(targetProgress, target);
        int duration = 800;
        va.addUpdateListener(new ProgressUpdateListener(this));
        va.setDuration(duration);
        va.start();
        targetProgress = target;
    }

    /**
     * Bypasses the 20-particle limit that updateParticles keeps.
     */
    public void addParticle(Drawable icon) {
        Particle p = spawnParticle();
        p.icon = icon;
        particles.add(p);
    }

    public String getText() {
        return cacheSize + cacheUnit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ringGradient is null until onSizeChanged, so the disc appears only after layout; a
        // rotation of 0.25 turns it 90 degrees.
        if (ringGradient != null && animating) {
            gradientMatrix.setRotate(rotation * 360, centerX, centerY);
            ringGradient.setLocalMatrix(gradientMatrix);
            fillPaint.setShader(ringGradient);
            canvas.drawCircle(centerX, centerY, radius - 2 * ringWidth,
                    fillPaint);
        }
        canvas.drawPath(tickPath, tickPaint);
        canvas.drawArc(arcBounds, -90, sweepAngle, false, ringPaint);
        if (particles != null && animating) {
            for (Particle p : particles) {
                p.draw(canvas);
            }
        }
        // valueX starts at -500, so no value is drawn until setCacheSize or a size change lays
        // it out.
        if (valueX >= 0 && cacheSize != null) {
            canvas.drawText(cacheSize, valueX, valueY, valuePaint);
        }
        if (unitX >= 0 && cacheUnit != null) {
            canvas.drawText(cacheUnit, unitX, unitY, unitPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // A 720 × 1000 view gives center (360, 500) and radius 360 × 0.6 = 216.
        radius = (int) (Math.min(centerX, centerY) * radiusRate);
        buildTicks();
        updateArcBounds();
        updateInnerBounds();
        updateGradient();
        // Text set before the first layout is laid out again for the real size.
        updateValueLayout();
        updateUnitLayout();
    }

    public void setCacheSize(String size) {
        cacheSize = size;
        updateValueLayout();
        updateUnitLayout();
    }

    public void setCacheUnit(String unit) {
        cacheUnit = unit;
        updateUnitLayout();
    }

    public void setOnProgressUpdateListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Sets the arc at once without notifying the listener and leaves targetProgress alone; 25
     * gives 90 degrees.
     */
    public void setProgress(int progress) {
        sweepAngle = progress / 100f * 360f;
        invalidate();
    }

    public void setRadiusRate(float rate) {
        radiusRate = rate;
    }
}

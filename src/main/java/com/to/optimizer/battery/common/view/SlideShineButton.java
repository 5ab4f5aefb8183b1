/*
 * A button that paints a tilted light band over its normal drawing. onDraw places a
 * transparent-white-transparent gradient according to shineStep, rotates it 40 degrees and fills
 * the whole canvas with it. A SlideShineThread is started from onFinishInflate or
 * onAttachedToWindow, and only when no earlier one is alive. attached records whether the view is
 * in a window.
 */
package com.to.optimizer.battery.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 光影按钮。
 * 
 */
@SuppressLint("DrawAllocation")
public class SlideShineButton extends Button {
    int shineStep = 0;
    int shineCountInit = 30;
    int shineCount = shineCountInit;
    private int shineWidth = 150;//光影宽度
    boolean attached = true;
    Handler handler = new SlideShineHandler(this);
    private Thread shineThread;// The one running sweep; a second start while it runs would double the speed.
    private Matrix shineMatrix = new Matrix();
    private Paint shinePaint;

    public SlideShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shineMatrix.setRotate(40);
        shinePaint = new Paint();
        shinePaint.setAntiAlias(true);
    }

    public SlideShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SlideShineButton(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        attached = true;
        // The isAlive check lets a new thread start after the previous one has ended, for example
        // when the view is attached again.
        if (shineThread == null || !shineThread.isAlive()) {
            shineThread = new SlideShineThread(this);
            shineThread.start();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Java's remainder keeps the sign, so shineStep 0 gives -1 and puts the band left of the
        // button. Positive steps cycle through 0 to shineCount-1.
        int currentShineCount = ((shineStep - 1) % shineCount);
        // Integer division happens before widening: width 400 with the initial shineWidth 150
        // gives 700/30=23, and later draws, with shineWidth 100, give 20.
        float step = (this.getWidth() + shineWidth * 2) / (shineCount);
        // This is updated after step is computed, so the first draw still uses the initial 150.
        shineWidth = getWidth() / 4;
        // The gradient runs right to left over shineWidth pixels. CLAMP repeats the transparent
        // end colours outside it, so only the band shows.
        LinearGradient linearGradient = new LinearGradient(currentShineCount * step + shineWidth, 0,
                currentShineCount * step, 0, new int[] { 0x00FaFaFa, 0x80FAFAFA, 0x00FaFaFa },
                new float[] { 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
        // The local matrix rotates the gradient 40 degrees about the origin, tilting the band.
        linearGradient.setLocalMatrix(shineMatrix);
        shinePaint.setShader(linearGradient);
        canvas.drawPaint(shinePaint);
    }

    @Override
    protected void onFinishInflate() {
        if (shineThread == null || !shineThread.isAlive()) {
            shineThread = new SlideShineThread(this);
            shineThread.start();
        }
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

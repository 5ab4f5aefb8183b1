/*
 * Draws a span's text itself, moved by a fixed offset from where the layout places it, while
 * reserving the text's normal width.
 */
package com.to.optimizer.battery.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class OffsetReplacementSpan extends ReplacementSpan {
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;

    @Override // android.text.style.ReplacementSpan
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, this.offsetX + x, this.offsetY + y, paint);
    }

    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The measured width is truncated, so 23.7 becomes 23, and it does not account for the
        // offsets; fm is left unchanged.
        return (int) paint.measureText(text, start, end);
    }
}

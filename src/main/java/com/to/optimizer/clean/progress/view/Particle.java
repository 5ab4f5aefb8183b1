/*
 * A particle that moves from its start point toward the owning view's center, shrinking as alpha
 * falls from 1 toward 0. It is drawn as a soft white glow with an optional icon. The owner calls
 * advance once per rotation frame and drops the particle when advance returns false.
 */
package com.to.optimizer.clean.progress.view;

import android.graphics.Canvas;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

class Particle {

    float x;
    float y;
    int color;
    int tint;

    float radius;

    float maxRadius;

    float alpha;

    Drawable icon;

    final CircleProgressView owner;
    float targetX;
    float targetY;

    Particle(CircleProgressView circleProgressView, float x, float y,
                    float maxRadius) {
        owner = circleProgressView;
        color = 0xffffff;
        this.x = x;
        targetX = x;
        this.y = y;
        targetY = y;
        this.maxRadius = maxRadius;
        alpha = 1;
    }

    void draw(Canvas canvas) {
        if (icon != null) {
            Rect bounds = new Rect((int) (x - radius), (int) (y - radius),
                    (int) (x + radius), (int) (y + radius));
            icon.setBounds(bounds);
            icon.draw(canvas);
        }
        if (radius > 0) {
            RadialGradient radialGradient = new RadialGradient(x, y, radius,
                    0x76ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
            owner.particlePaint.setShader(radialGradient);
            canvas.drawCircle(x, y, radius, owner.particlePaint);
        }
    }

    /**
     * Position is center + (target − center) × alpha, so a center x of 360, target 720 and alpha
     * 0.5 give x = 540. After about 50 steps of 0.02 it sits within 0.6 pixels of the center, and
     * the next call returns false.
     */
    boolean advance() {
        if (alpha > 0) {
            alpha -= 0.02f;
        }

        if (Math.abs(x - owner.centerX) < .6f
                && Math.abs(y - owner.centerY) < .6f) {
            return false;
        } else {
            x = owner.centerX + (targetX - owner.centerX) * alpha;
            y = owner.centerY + (targetY - owner.centerY) * alpha;
            radius = maxRadius * alpha;
            return true;
        }
    }

}

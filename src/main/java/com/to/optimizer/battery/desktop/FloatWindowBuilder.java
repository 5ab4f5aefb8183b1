/*
 * Collects options through chained setters and passes them to the FloatWindow constructor in
 * build(), which both creates and shows the window. Options that were not set fall back to
 * defaults: gravity to RIGHT, offset to 0, draggable to false and layout params to
 * createLayoutParams. contentView and contentParams have no default and are passed on exactly as
 * set.
 */
package com.to.optimizer.battery.desktop;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Builds a FloatWindow and shows it. Gravity places it on the screen at first (vertically centred
 * unless the gravity says otherwise); offset is its distance from the screen edge in dp.
 */
public class FloatWindowBuilder {
    private Context context;
    private boolean draggable;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private WindowManager.LayoutParams layoutParams;
    private int gravity = Gravity.RIGHT;
    private int offset;

    public FloatWindowBuilder(Context context) {
        this.context = context;
    }

    /**
     * Window parameters for a small window over other apps that never takes the focus.
     */
    @SuppressWarnings("deprecation")
    public static WindowManager.LayoutParams createLayoutParams(Context context) {
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows over other apps; older
        // versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // TOP|LEFT makes params.x and params.y absolute distances from the top-left corner, which
        // is what FloatWindow's placement and edge snapping compute.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    public FloatWindowBuilder setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public FloatWindowBuilder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
        this.contentView = contentView;
        this.contentParams = contentParams;
        return this;
    }

    public FloatWindowBuilder setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public FloatWindowBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatWindowBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public FloatWindow build() {
        // Params given through setLayoutParams are used as they are, apart from x and y, which
        // FloatWindow overwrites.
        if (layoutParams == null) {
            layoutParams = createLayoutParams(context);
        }
        // Each call adds a new window, so two calls show two windows, and because layoutParams is
        // kept, both share one params object.
        return new FloatWindow(context, layoutParams, contentView, contentParams, draggable, gravity, offset);
    }
}

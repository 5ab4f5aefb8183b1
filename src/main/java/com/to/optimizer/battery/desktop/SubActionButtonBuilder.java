/*
 * Fluent builder for SubActionButton that starts with a square, top-left layout of the default
 * size and theme 0. Only theme, content view and layout params have setters, so build always
 * passes a null background and null content params, and the button falls back to a theme drawable
 * and default content layout.
 */
package com.to.optimizer.battery.desktop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.to.optimizer.battery.R;

public class SubActionButtonBuilder {
    private Drawable background;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private Context context;
    private FrameLayout.LayoutParams layoutParams;
    private int theme;

    public SubActionButtonBuilder(Context context) {
        this.context = context;
        int mSize = context.getResources().getDimensionPixelSize(R.dimen.sub_action_button_size_default);
        // Gravity 51 is TOP (48) combined with LEFT (3); width and height are the same dimension,
        // giving a square.
        setLayoutParams(new FrameLayout.LayoutParams(mSize, mSize, 51));
        setTheme(0);
    }

    public SubActionButton build() {
        // With background null, the theme set here must be 0 to 3 or the constructor throws.
        return new SubActionButton(context, layoutParams, theme, background, contentView, contentParams);
    }

    public SubActionButtonBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public SubActionButtonBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public SubActionButtonBuilder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }
}

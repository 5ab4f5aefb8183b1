/*
 * Builds a clickable FrameLayout button whose background is either a fresh drawable taken from a
 * supplied one or one of four preset drawables picked by theme. An optional content view is placed
 * on top with default centered, margined layout when no params are given. SubActionButtonBuilder
 * supplies the constructor arguments, and the constructor applies layout params, then background,
 * then content, then clickability.
 */
package com.to.optimizer.battery.desktop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.to.optimizer.battery.R;

public class SubActionButton extends FrameLayout {
    public SubActionButton(Context context, FrameLayout.LayoutParams layoutParams, int theme, Drawable background, View contentView, FrameLayout.LayoutParams contentParams) {
        super(context);
        Drawable resolvedBackground;
        setLayoutParams(layoutParams);
        // With no background supplied, theme must be 0 to 3 to pick a built-in drawable; any other
        // value throws, so the builder's default theme 0 keeps this path valid.
        if (background == null) {
            if (theme == 0) {
                resolvedBackground = context.getResources().getDrawable(R.drawable.bt_clean_remove);
            } else if (theme == 1) {
                resolvedBackground = context.getResources().getDrawable(R.drawable.bt_clean_activity);
            } else if (theme == 2) {
                resolvedBackground = context.getResources().getDrawable(R.drawable.bt_clean_message);
            } else if (theme == 3) {
                resolvedBackground = context.getResources().getDrawable(R.drawable.bt_clean_clipboard);
            } else {
                throw new RuntimeException("Unknown SubActionButton theme: " + theme);
            }
        } else {
            // Uses a new drawable built from the mutated drawable's constant state instead of the
            // caller's instance.
            resolvedBackground = background.mutate().getConstantState().newDrawable();
        }
        setBackgroundResource(resolvedBackground);
        if (contentView != null) {
            addContent(contentView, contentParams);
        }
        setClickable(true);
    }

    @SuppressLint({"NewApi"})
    private void setBackgroundResource(Drawable backgroundDrawable) {
        // setBackground exists from API 16; older releases use setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(backgroundDrawable);
        } else {
            setBackgroundDrawable(backgroundDrawable);
        }
    }

    public void addContent(View content, FrameLayout.LayoutParams contentParams) {
        if (contentParams == null) {
            // Default params: wrap content both ways (-2), gravity 17 (center), and the same
            // dimension-resource margin on all four sides.
            contentParams = new FrameLayout.LayoutParams(-2, -2, 17);
            int margin = getResources().getDimensionPixelSize(R.dimen.sub_action_button_content_margin);
            contentParams.setMargins(margin, margin, margin, margin);
        }
        // Making the child non-clickable lets taps on it reach this button.
        content.setClickable(false);
        addView(content, contentParams);
    }

    public void setContentView(View contentView) {
        addContent(contentView, null);
    }
}

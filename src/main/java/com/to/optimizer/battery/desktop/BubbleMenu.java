package com.to.optimizer.battery.desktop;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A fan of buttons that opens on an arc around a floating window when the window is tapped. While
 * open, the buttons live in an overlay window that covers the arc and the window's centre, which
 * they fly out from and back to.
 */
public class BubbleMenu implements View.OnClickListener {

    private Context context;
    private View anchor;
    private List<BubbleItem> items;
    private int startAngle;
    private int endAngle;
    private int radius;
    private BubbleAnimatorBase animator;
    private WindowManager windowManager;
    private FrameLayout overlay;
    private boolean expanded;

    BubbleMenu(Context context, View anchor, List<BubbleItem> items, int startAngle, int endAngle,
            int radius, boolean systemOverlay, BubbleAnimatorBase animator) {
        this.context = context;
        this.anchor = anchor;
        this.items = items;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;
        this.animator = animator;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        animator.setMenu(this);
        anchor.setClickable(true);
        anchor.setOnClickListener(this);
        if (anchor instanceof FloatWindow) {
            ((FloatWindow) anchor).menu = this;
        }
    }

    public List<BubbleItem> getItems() {
        return items;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        if (expand == expanded || animator.isRunning()) {
            return;
        }
        Point center = getCenter();
        if (expand) {
            layoutItems(center);
            for (BubbleItem item : items) {
                placeItem(item, center.x - item.width / 2, center.y - item.height / 2);
            }
            animator.animateOpen(center);
        } else {
            animator.animateClose(center);
        }
        expanded = expand;
    }

    @Override
    public void onClick(View v) {
        setExpanded(!expanded);
    }

    /**
     * Centre of the anchor window on screen.
     */
    Point getCenter() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) anchor.getLayoutParams();
        if (anchor.getWidth() == 0) {
            anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        int width = anchor.getWidth() > 0 ? anchor.getWidth() : anchor.getMeasuredWidth();
        int height = anchor.getHeight() > 0 ? anchor.getHeight() : anchor.getMeasuredHeight();
        return new Point(params.x + width / 2, params.y + height / 2);
    }

    /**
     * Spreads the items evenly from startAngle to endAngle (degrees, clockwise from the right, y
     * down) at radius around the centre, then builds the overlay that covers them and the centre.
     */
    private void layoutItems(Point center) {
        Rect bounds = new Rect(center.x, center.y, center.x, center.y);
        int gaps = items.size() > 1 ? items.size() - 1 : 1;
        for (int i = 0; i < items.size(); i++) {
            BubbleItem item = items.get(i);
            double angle = Math.toRadians(startAngle + (endAngle - startAngle) * i / (double) gaps);
            item.x = center.x + (int) (radius * Math.cos(angle)) - item.width / 2;
            item.y = center.y + (int) (radius * Math.sin(angle)) - item.height / 2;
            bounds.union(item.x, item.y, item.x + item.width, item.y + item.height);
            bounds.union(center.x - item.width / 2, center.y - item.height / 2,
                    center.x + item.width / 2, center.y + item.height / 2);
        }
        WindowManager.LayoutParams params = FloatWindowBuilder.createLayoutParams(context);
        params.x = bounds.left;
        params.y = bounds.top;
        params.width = bounds.width();
        params.height = bounds.height();
        overlay = new FrameLayout(context);
        windowManager.addView(overlay, params);
        // The anchor goes back on top, so the overlay does not take its taps.
        windowManager.removeView(anchor);
        windowManager.addView(anchor, anchor.getLayoutParams());
    }

    /**
     * Puts an item's view at a screen position inside the overlay.
     */
    void placeItem(BubbleItem item, int x, int y) {
        WindowManager.LayoutParams overlayParams = (WindowManager.LayoutParams) overlay.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height, Gravity.TOP | Gravity.LEFT);
        params.setMargins(x - overlayParams.x, y - overlayParams.y, 0, 0);
        if (item.view.getParent() == null) {
            overlay.addView(item.view, params);
        } else {
            item.view.setLayoutParams(params);
        }
    }

    /**
     * Takes a closed item off the screen; the overlay goes with the last one.
     */
    void removeItem(BubbleItem item) {
        if (overlay == null) {
            return;
        }
        overlay.removeView(item.view);
        if (overlay.getChildCount() == 0) {
            windowManager.removeView(overlay);
            overlay = null;
        }
    }
}

/*
 * Gathers the menu's settings through chainable setters, then build creates a BubbleMenu with a
 * new BubbleAnimationController.
 */
package com.to.optimizer.battery.desktop;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the buttons, the arc and the window of a BubbleMenu.
 */
public class BubbleMenuBuilder {
    private Context context;
    private boolean systemOverlay;
    /**
     * Handed to the menu as is, so buttons added after build also join that menu.
     */
    private List<BubbleItem> items = new ArrayList<BubbleItem>();
    /**
     * In BubbleMenu's angles 180 points left and 270 points up, so the default fan covers the
     * upper-left quarter.
     */
    private int startAngle = 180;
    private int endAngle = 270;
    private View anchor;

    public BubbleMenuBuilder(Context context, boolean systemOverlay) {
        this.context = context;
        this.systemOverlay = systemOverlay;
    }

    public BubbleMenuBuilder addSubActionButton(View view, int width, int height) {
        items.add(new BubbleItem(view, width, height));
        return this;
    }

    public BubbleMenuBuilder setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public BubbleMenuBuilder setEndAngle(int endAngle) {
        this.endAngle = endAngle;
        return this;
    }

    /**
     * Required before build: BubbleMenu's constructor sets a click listener on the anchor and
     * would throw on null.
     */
    public BubbleMenuBuilder attachTo(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public BubbleMenu build() {
        // 80dp in pixels, e.g. 240 at density 3.
        int radius = (int) (80 * context.getResources().getDisplayMetrics().density);
        return new BubbleMenu(context, anchor, items, startAngle, endAngle, radius, systemOverlay,
                new BubbleAnimationController());
    }
}

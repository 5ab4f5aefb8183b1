package com.to.optimizer.battery.desktop;

import android.view.View;

/**
 * One button of a BubbleMenu: its view, its size and, once the menu opens, its place on screen.
 */
public class BubbleItem {
    public View view;
    public int x;
    public int y;
    public int width;
    public int height;

    public BubbleItem(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }
}

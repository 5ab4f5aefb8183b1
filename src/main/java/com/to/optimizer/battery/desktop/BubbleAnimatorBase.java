package com.to.optimizer.battery.desktop;

import android.graphics.Point;
import android.view.View;

/**
 * Animates the items of a BubbleMenu in and out around the centre of its window. Subclasses run
 * the animators and call finishAnimation for each item when it is done.
 */
public abstract class BubbleAnimatorBase {

    protected BubbleMenu menu;

    public void setMenu(BubbleMenu menu) {
        this.menu = menu;
    }

    public void animateOpen(Point center) {
        if (menu == null) {
            throw new NullPointerException("BubbleAnimatorBase has no menu");
        }
    }

    public void animateClose(Point center) {
        if (menu == null) {
            throw new NullPointerException("BubbleAnimatorBase has no menu");
        }
    }

    /**
     * Clears what the animation left on the item's view; an opened item stays in its slot, a
     * closed one leaves the screen.
     */
    void finishAnimation(BubbleItem item, AnimState state) {
        View view = item.view;
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setAlpha(1);
        if (state == AnimState.OPENING) {
            menu.placeItem(item, item.x, item.y);
        } else {
            menu.removeItem(item);
        }
    }

    void setAnimating(boolean animating) {
        setRunning(animating);
    }

    public abstract boolean isRunning();

    protected abstract void setRunning(boolean running);
}

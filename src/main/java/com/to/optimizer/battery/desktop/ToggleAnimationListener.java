/*
 * Animator listener that sets its BubbleAnimatorBase's animating flag to true when an animation
 * starts or repeats, and to false when it ends or is cancelled.
 */
package com.to.optimizer.battery.desktop;

import android.animation.Animator;

public class ToggleAnimationListener implements Animator.AnimatorListener {
    final BubbleAnimatorBase owner;

    public ToggleAnimationListener(BubbleAnimatorBase bubbleAnimatorBase) {
        this.owner = bubbleAnimatorBase;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.setAnimating(true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.setAnimating(false);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        owner.setAnimating(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        owner.setAnimating(true);
    }
}

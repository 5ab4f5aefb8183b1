/*
 * Passes each bubble's animation outcome to the controller with the bubble and its opening or
 * closing state; a cancel is reported the same way as a normal end, while start and repeat are
 * ignored.
 */
package com.to.optimizer.battery.desktop;

import android.animation.Animator;

public class BubbleAnimatorListener implements Animator.AnimatorListener {
    private BubbleItem bubble;
    private AnimState state;
    final BubbleAnimationController controller;

    public BubbleAnimatorListener(BubbleAnimationController controller, BubbleItem bubble, AnimState state) {
        this.controller = controller;
        this.bubble = bubble;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.finishAnimation(bubble, state);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        controller.finishAnimation(bubble, state);
    }

}

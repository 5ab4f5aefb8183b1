/*
 * Opens and closes a bubble menu by animating each item's translation, rotation, scale and alpha
 * together around the point coord. Every item gets a listener that reports its end to the
 * controller, and the first item's animator also gets a ToggleAnimationListener. Start delays fall
 * as the index rises, so item 0 starts last. The running flag is set true when either animation
 * begins.
 */
package com.to.optimizer.battery.desktop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class BubbleAnimationController extends BubbleAnimatorBase {

	private boolean running;

	public BubbleAnimationController() {
		setRunning(false);
	}

	@SuppressLint("NewApi")
	@Override
	public void animateOpen(Point coord) {
		super.animateOpen(coord);
		setRunning(true);

		Animator firstAnim = null;
		for (int i = 0; i < menu.getItems().size(); i++) {

			// Items start invisible and at zero size so they grow in from nothing.
			menu.getItems().get(i).view.setScaleX(0);
			menu.getItems().get(i).view.setScaleY(0);
			menu.getItems().get(i).view.setAlpha(0);

			// The target offset is the item's distance from coord plus half its size; an item at x
			// 300 with width 60 and coord x 200 goes to 100 + 30 = 130.
			PropertyValuesHolder holder = PropertyValuesHolder
					.ofFloat(View.TRANSLATION_X,
							(menu.getItems().get(i).x - coord.x) + menu.getItems().get(i).width / 2);
			PropertyValuesHolder holder2 = PropertyValuesHolder
					.ofFloat(View.TRANSLATION_Y,
							(menu.getItems().get(i).y - coord.y) + menu.getItems().get(i).height / 2);
			// 720 degrees spins each item two full turns on the way out.
			PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat(View.ROTATION, 720);
			PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1);
			PropertyValuesHolder holder5 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1);
			PropertyValuesHolder holder6 = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
			ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(menu.getItems().get(i).view, holder,
					holder2, holder3, holder4, holder5, holder6);
			animator.setDuration(500);
			animator.setInterpolator(new OvershootInterpolator(0.9f));
			animator.addListener(new BubbleAnimatorListener(this, menu.getItems().get(i), AnimState.OPENING));
			if (i == 0) {
				firstAnim = animator;
			}
			// With three items the delays are 60, 40 and 20 ms for indexes 0, 1 and 2; all last
			// 500 ms, so item 0's animator, which holds the toggle listener, is the last to end,
			// at 560 ms.
			animator.setStartDelay((menu.getItems().size() - i) * 20);
			animator.start();
		}
		if (firstAnim != null) {
			firstAnim.addListener(new ToggleAnimationListener(this));
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void animateClose(Point coord) {
		super.animateOpen(coord);
		setRunning(true);
		Animator firstAnim = null;
		for (int i = 0; i < menu.getItems().size(); i++) {
			// Targets the negated open offset, with -720 degrees and scale and alpha of 0, so
			// items spin back and fade out.
			PropertyValuesHolder holder = PropertyValuesHolder
					.ofFloat(View.TRANSLATION_X,
							-1 * ((menu.getItems().get(i).x - coord.x) + menu.getItems().get(i).width / 2));
			PropertyValuesHolder holder2 = PropertyValuesHolder
					.ofFloat(View.TRANSLATION_Y,
							-1 * ((menu.getItems().get(i).y - coord.y) + menu.getItems().get(i).height / 2));

			PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat(View.ROTATION, -720);
			PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0);
			PropertyValuesHolder holder5 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0);
			PropertyValuesHolder holder6 = PropertyValuesHolder.ofFloat(View.ALPHA, 0);
			ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(menu.getItems().get(i).view, holder,
					holder2, holder3, holder4, holder5, holder6);
			animator.setDuration(500);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addListener(new BubbleAnimatorListener(this, menu.getItems().get(i), AnimState.CLOSING));
			if (i == 0) {
				firstAnim = animator;
			}
			animator.setStartDelay((menu.getItems().size() - i) * 20);
			animator.start();
		}
		if (firstAnim != null) {
			firstAnim.addListener(new ToggleAnimationListener(this));
		}
	}

	@Override
	protected void setRunning(boolean b) {
		this.running = b;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

}

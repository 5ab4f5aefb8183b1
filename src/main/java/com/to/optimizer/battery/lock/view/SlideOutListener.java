package com.to.optimizer.battery.lock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the lock screen that the content has slid out.
 */
class SlideOutListener extends AnimatorListenerAdapter {
    private final LockViewCallback listener;

    SlideOutListener(LockViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onDone();
        }
    }
}

/*
 * Redraws a view on every animation frame without keeping it reachable: the view is held only
 * weakly, so once it is collected the updates do nothing.
 */
package com.to.optimizer.battery.common.view;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<View> viewRef;

    public ViewInvalidateListener(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        View view = this.viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }
}

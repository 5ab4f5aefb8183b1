/*
 * Tracks one gesture across two entry points that share downX, downY and sliding.
 * onInterceptTouchEvent takes the event stream from the children once a move passes the slop and
 * is more horizontal than vertical. onTouch, which only runs when the layout is set as its own
 * touch listener, scrolls the content and decides on release. Scrolling uses scrollTo, so the
 * children move while the layout stays in place. slideTo animates the scroll; once finished is
 * set, it also attaches a listener that reports completion, and every later touch is swallowed.
 */
package com.to.optimizer.battery.lock.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Root of the lock screen. A horizontal drag moves the content with the finger; released past half
 * the width it slides out and calls onDone() once, otherwise it slides back. Taps and vertical
 * moves still reach the children.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * May stay null; SlideOutListener then skips the call.
     */
    private LockViewCallback listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True once the current gesture counts as a horizontal drag; cleared on each down and each
     * release.
     */
    private boolean sliding;
    /**
     * Set on the first release past the half-width mark and never cleared, so no second slide-out
     * or second onDone can start.
     */
    private boolean finished;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(LockViewCallback listener) {
        this.listener = listener;
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        // Example: with a slop of 16, dx 30 and dy 10 count as a drag, while dx 30 and dy 40 do
        // not.
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag(event)) {
                    sliding = true;
                    // Returning true sends this gesture's later events to the layout's own
                    // handling, and the children receive a cancel.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (finished) {
            // Once a slide-out has started, every event is swallowed.
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                sliding = false;
                // Returning true on down is what lets the layout receive the rest of the gesture
                // when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!sliding && isHorizontalDrag(event)) {
                    sliding = true;
                }
                if (sliding) {
                    // The content follows the finger: moving 100 px right gives scrollX -100,
                    // which shifts the children 100 px right.
                    scrollTo((int) (downX - event.getX()), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    int scrollX = getScrollX();
                    // A cancel always slides back, even past the half. Example: width 1080 and
                    // scrollX -600 give |-600| >= 540, and since it is negative the content slides
                    // to -1080, off the right edge.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(scrollX) >= getWidth() / 2) {
                        finished = true;
                        slideTo(scrollX > 0 ? getWidth() : -getWidth());
                    } else {
                        slideTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void slideTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new SlideUpdateListener(this));
        // finished is set before slideTo is called, so only a slide-out gets the completion
        // listener; a slide-back reports nothing.
        if (finished) {
            animator.addListener(new SlideOutListener(listener));
        }
        animator.start();
    }
}

/*
 * Draws its content inside a translucent blue oval and adds itself as an overlay window from its
 * constructor, so constructing it also shows it. It moves that window by changing the shared
 * params object. The constructor measures the view without limits, fills in a missing vertical
 * gravity with centring, and uses Gravity.apply against the whole screen to turn the gravity and
 * offset into params.x and params.y. Touch handling only takes over when draggable. A press
 * records the finger and window positions, moves past the touch slop drag the window and fold an
 * expanded menu, and releasing a drag snaps x to the nearer edge.
 */
package com.to.optimizer.battery.desktop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A round floating window over other apps. When draggable it follows the finger and, on release,
 * settles at the nearer side of the screen; a tap without a drag is a click.
 */
public class FloatWindow extends FrameLayout {

    private WindowManager windowManager;
    /**
     * Shared with the window manager: every position change writes x and y here and passes the
     * object to updateViewLayout.
     */
    private WindowManager.LayoutParams params;
    private View contentView;
    private boolean draggable;
    /**
     * Edge distance in pixels, converted from the dp value given to the constructor.
     */
    private int offset;
    /**
     * Distance in pixels the finger must move on either axis before a press becomes a drag.
     */
    private int touchSlop;
    /**
     * Raw screen position of the finger at ACTION_DOWN; every move is measured from here.
     */
    private float downX;
    private float downY;
    /**
     * Window position at ACTION_DOWN; the dragged position is this plus the finger's travel.
     */
    private int startX;
    private int startY;
    /**
     * Set once the slop is passed; decides whether ACTION_UP snaps to an edge or falls through as
     * a click.
     */
    private boolean dragging;
    /**
     * Optional; when set and expanded, it is folded by the first move of a drag.
     */
    BubbleMenu menu;

    FloatWindow(Context context, WindowManager.LayoutParams params, View contentView,
            FrameLayout.LayoutParams contentParams, boolean draggable, int gravity, int offset) {
        super(context);
        this.params = params;
        this.contentView = contentView;
        this.draggable = draggable;
        // Example: 10 dp at density 2.0 gives 20 px; the cast drops any fraction.
        this.offset = (int) (offset * getResources().getDisplayMetrics().density);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.argb(200, 33, 150, 243));
        setBackgroundDrawable(background);
        addView(contentView, contentParams);
        // Measuring before the window is attached gives Gravity.apply a size to place, and gives
        // the later width fallbacks a value while getWidth() is still 0.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A gravity with no vertical bits, such as the builder's default RIGHT, is centred
        // vertically.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        Rect place = new Rect();
        // Example: RIGHT|CENTER_VERTICAL, a 100 px wide view, a 1080 px wide screen and a 20 px
        // offset give left 1080 - 100 - 20 = 960, and top (screen height - view height) / 2 + 20.
        Gravity.apply(gravity, getMeasuredWidth(), getMeasuredHeight(),
                new Rect(0, 0, metrics.widthPixels, metrics.heightPixels), this.offset, this.offset, place);
        // With createLayoutParams's TOP|LEFT gravity, these are distances from the screen's
        // top-left corner.
        params.x = place.left;
        params.y = place.top;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(this, params);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Whether the window's centre is in the left half of the screen.
     */
    public boolean isOnLeft() {
        // Falls back to the measured width before the first layout, when getWidth() is 0.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        // Example: x 900 and width 100 on a 1080 px screen give 950 < 540, which is false, so the
        // window counts as on the right.
        return params.x + width / 2 < getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A window that is not draggable gets the stock click handling.
        if (!draggable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the window moves under the finger, which would
                // shift view-relative ones.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Moves within the slop on both axes stay a press, so a shaky tap still counts as
                // a click.
                if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    break;
                }
                if (!dragging) {
                    dragging = true;
                    // Drops the pressed look set by the down event, since the later moves and the
                    // up are consumed here and never reach the stock handler.
                    setPressed(false);
                    // The fan is laid out around the old place; fold it before moving.
                    if (menu != null && menu.isExpanded()) {
                        menu.setExpanded(false);
                    }
                }
                // The casts drop fractional pixels of travel.
                params.x = startX + (int) dx;
                params.y = startY + (int) dy;
                windowManager.updateViewLayout(this, params);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
                    // Only x snaps; y stays where the drag ended. Example: width 100, a 1080 px
                    // screen and offset 20 give x 20 on the left or 960 on the right.
                    params.x = isOnLeft() ? offset
                            : getResources().getDisplayMetrics().widthPixels - width - offset;
                    windowManager.updateViewLayout(this, params);
                    return true;
                }
                // An up without a drag goes to the stock handler, which performs the click.
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}

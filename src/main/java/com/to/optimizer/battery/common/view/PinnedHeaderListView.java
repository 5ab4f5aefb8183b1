/*
 * After the rows are drawn, dispatchDraw asks a PinnedHeaderAdapter for the header of the first
 * visible row's section, measures it, lays it out at the top and draws it shifted up when the next
 * section's header reaches it. The header view, its section and its offset are cached for
 * dispatchTouchEvent, which takes touches over the drawn header and, on release, passes the
 * subview that findTapped locates. Other adapters get a plain list.
 */
package com.to.optimizer.battery.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A sectioned list that keeps the header of the top section drawn over the top of the list; the
 * next section's header pushes it up. Taps on the pinned header go to the adapter's
 * SubViewClickListener with the view tapped and the section.
 */
public class PinnedHeaderListView extends ListView {
    private PinnedHeaderAdapter pinnedAdapter;
    private View header;
    private int headerSection = -1;
    private int headerOffset;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
        // The old header is dropped so getHeaderView is never handed a view from another adapter
        // to reuse.
        header = null;
        headerSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the pinned header is painted over them.
        super.dispatchDraw(canvas);
        // Position in adapter terms; while list header views are on screen it is negative and no
        // header is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (pinnedAdapter == null || first < 0 || first >= pinnedAdapter.getCount()) {
            header = null;
            headerSection = -1;
            return;
        }
        headerSection = pinnedAdapter.getSectionForPosition(first);
        // The previous header goes back in as a view to reuse.
        header = pinnedAdapter.getHeaderView(headerSection, header, this);
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Exactly the list's width, and any height the header wants.
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        headerOffset = 0;
        // Example: a header 40 high and a next section header row with top 25 give an offset of
        // -15, so the pinned header is drawn from -15 to 25 and sits just above it.
        if (first + 1 < pinnedAdapter.getCount() && pinnedAdapter.isSectionHeader(first + 1) && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < header.getHeight()) {
                headerOffset = nextTop - header.getHeight();
            }
        }
        canvas.save();
        canvas.translate(0, headerOffset);
        header.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event in the band the pinned header covers is consumed, whatever its action, so
        // the rows beneath get none of it; only ACTION_UP calls the listener.
        if (header != null && event.getY() < header.getHeight() + headerOffset) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SubViewClickListener listener = pinnedAdapter.getSubViewClickListener();
                if (listener != null) {
                    // Subtracting the offset maps the touch into the header, which is laid out at
                    // 0, 0.
                    listener.onSubViewClick(findTapped(header, (int) event.getX(),
                            (int) event.getY() - headerOffset), pinnedAdapter, headerSection);
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /** The deepest view with an id under x, y (in the parent's coordinates), else the view itself. */
    private static View findTapped(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The last child comes first because it is drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    // x and y are in the view's own coordinates; subtracting the child's left and
                    // top moves them into the child's.
                    View found = findTapped(child, x - child.getLeft(), y - child.getTop());
                    // A hit child with no id, and nothing with an id under it, is passed over for
                    // the children beneath it; if none match, the view itself is returned.
                    if (found.getId() != NO_ID) {
                        return found;
                    }
                }
            }
        }
        return view;
    }
}

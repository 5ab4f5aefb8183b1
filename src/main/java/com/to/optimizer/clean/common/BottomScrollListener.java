/*
 * Tracks whether the end of the result list is visible and clears that flag when a fling starts or
 * scrolling stops.
 */
package com.to.optimizer.clean.common;

import android.widget.AbsListView;

class BottomScrollListener implements android.widget.AbsListView.OnScrollListener {

    final BaseResultActivity owner;
    private boolean atBottom;

    BottomScrollListener(BaseResultActivity activity) {
        this.owner = activity;
        this.atBottom = false;
    }

    /**
     * The list counts as at the bottom when the first visible index plus the visible count reaches
     * the total. For example, with 10 items and 3 visible from index 7, 7 + 3 = 10, so the flag is
     * true.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount <= firstVisibleItem + visibleItemCount) {
            this.atBottom = true;
        } else {
            this.atBottom = false;
        }

    }

    /**
     * A fling or a return to idle clears atBottom, while touch scrolling leaves the value onScroll
     * set.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING: {
                this.atBottom = false;
                break;
            }
            case SCROLL_STATE_IDLE: {
                if (this.atBottom) {
                    this.atBottom = false;
                }
                break;
            }
        }
    }
}

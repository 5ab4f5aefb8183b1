package com.to.optimizer.clean.junk;

import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A header click toggles the section keyed by its header id: collapses it when it is expanded,
 * expands it otherwise.
 */
class StickyHeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener
{

    final JCResultFragment fragment;

    StickyHeaderClickListener(JCResultFragment jcresultfragment)
    {
        fragment = jcresultfragment;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView listView, View header, int itemPosition, long headerId, boolean currentlySticky)
    {
        if(!fragment.listView.isHeaderCollapsed(headerId))
        {
            fragment.listView.collapse(headerId);
            return;
        } else
        {
            fragment.listView.expand(headerId);
            return;
        }
    }
}

package com.to.optimizer.clean.junk;

import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A header click toggles the section keyed by header id l: collapses it when it is expanded,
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
    public void onHeaderClick(StickyListHeadersListView listView, View view, int i, long l, boolean flag)
    {
        if(!fragment.listView.isHeaderCollapsed(l))
        {
            fragment.listView.collapse(l);
            return;
        } else
        {
            fragment.listView.expand(l);
            return;
        }
    }
}

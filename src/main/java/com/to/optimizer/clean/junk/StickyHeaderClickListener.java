package com.to.optimizer.clean.junk;

import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A header click toggles the section keyed by header id l: b(l) when c(l) is false, a(l)
 * otherwise.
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
        if(!fragment.listView.c(l))
        {
            fragment.listView.b(l);
            return;
        } else
        {
            fragment.listView.a(l);
            return;
        }
    }
}

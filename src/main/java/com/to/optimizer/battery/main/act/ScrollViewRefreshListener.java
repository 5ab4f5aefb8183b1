package com.to.optimizer.battery.main.act;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener for MainFragment's scroll view.
 */
class ScrollViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final MainFragment fragment;

    ScrollViewRefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
    }

    /**
     * Pulling down does nothing; pulling up reloads the main ad with the given placement pair.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
        this.fragment.mainAdHelper.load("YOUR_FACEBOOK_PLACEMENT_ID", "ca-app-pub-0000000000000000/0000000000");
    }

}

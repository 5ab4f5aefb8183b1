package com.to.optimizer.battery.main.act;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.m;

/**
 * Pull-to-refresh listener for MainFragment's scroll view.
 */
class ScrollViewRefreshListener implements m<ScrollView> {
    final MainFragment activity;

    ScrollViewRefreshListener(MainFragment fragment) {
        activity = fragment;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.e<ScrollView> scrollViewPullToRefreshBase) {
    }

    /**
     * a does nothing; b reloads the main ad with the given placement pair.
     */
    @Override
    public void b(com.handmark.pulltorefresh.library.e<ScrollView> scrollViewPullToRefreshBase) {
        this.activity.mainAdHelper.loadAd("YOUR_FACEBOOK_PLACEMENT_ID", "ca-app-pub-0000000000000000/0000000000");
    }

}

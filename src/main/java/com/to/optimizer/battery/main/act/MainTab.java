package com.to.optimizer.battery.main.act;

import android.support.v4.app.Fragment;

import com.to.optimizer.battery.view.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of MainActivity: its button, the page it shows, the fragments that fill the page (one per
 * container) and the "to" values that select it (the fragments' simple names and any aliases).
 */
class MainTab {
    final TabItem view;
    final int icon;
    final int selectedIcon;
    final int pageId;
    final int[] containerIds;
    final Fragment[] fragments;
    final List<String> names = new ArrayList<String>();

    MainTab(TabItem view, int icon, int selectedIcon, int pageId, int[] containerIds,
            Fragment[] fragments, String[] aliases) {
        this.view = view;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.pageId = pageId;
        this.containerIds = containerIds;
        this.fragments = fragments;
        for (Fragment fragment : fragments) {
            names.add(fragment.getClass().getSimpleName());
        }
        for (String alias : aliases) {
            names.add(alias);
        }
    }
}

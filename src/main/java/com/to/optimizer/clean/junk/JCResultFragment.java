/*
 * Lists junk groups and their children in an expandable sticky-header list. On a refresh event it
 * scrolls to the first checked item and queues an animation task. setData must run before the view
 * is created, because onCreateView builds the adapter from the stored groups. The fragment listens
 * on the default EventBus only between onResume and onPause, so refresh events posted while it is
 * paused are not handled.
 */
package com.to.optimizer.clean.junk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.RefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class JCResultFragment extends Fragment {

    JunkAdapter adapter;
    ExpandableStickyListHeadersListView listView;
    /**
     * Each entry is cast to JunkGroup when scrolling, so this list must hold JunkGroup instances.
     */
    public ArrayList<JunkChild> groups;
    private String title;

    /**
     * pos is the flat adapter index of the current group's first child: with groups of 3 and 2
     * children, the second group starts at 3. Only the first checked child is selected, and a null
     * check state counts as unchecked.
     */
    public void scrollToSelected() {
        int pos = 0;

        for (int i = 0; i < groups.size(); i++) {
            JunkGroup junkGroup = (JunkGroup) groups.get(i);
            for (int j = 0; j < junkGroup.children.size(); j++) {
                JunkChild child = (JunkChild) adapter.getItem(pos + j);
                CleanItem cleanItem = (CleanItem) child.getData();
                Boolean isItemChecked = adapter.isItemChecked(cleanItem);
                if (isItemChecked != null && isItemChecked) {
                    listView.setSelection(pos + j);
                    return;
                }
            }

            // Reached only when no child of this group is checked; with nothing checked anywhere,
            // the selection is left unchanged.
            pos += junkGroup.children.size();
        }
    }

    public void setData(ArrayList<JunkChild> groups, String title) {
        this.groups = groups;
        this.title = title;
    }

    public void postRefreshEvent() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jc_result_fragment, container, false);

        listView = (ExpandableStickyListHeadersListView) view
                .findViewById(R.id.list);
        adapter = new JunkAdapter(getActivity(), groups);

        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnHeaderClickListener(new StickyHeaderClickListener(this));
        }

        return view;
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent e) {
        scrollToSelected();
        // The list is disabled before the animation task is posted, so taps are ignored meanwhile;
        // the task runs later from the list's message queue.
        listView.setEnabled(false);
        listView.post(new TranslateAnimationTask(this));
    }
}

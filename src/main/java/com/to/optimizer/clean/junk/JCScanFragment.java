/*
 * Shows scan results for five junk groups in five text views and refreshes them when a ScanEvent
 * is posted. setGroups supplies the groups, which map by index onto the views, and postScanEvent
 * triggers an update on any registered instance. The fragment is subscribed from onResume until
 * onStop. Each update is posted as an UpdateTextRunnable to the matching view's own message queue.
 */
package com.to.optimizer.clean.junk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.ScanEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JCScanFragment extends Fragment {

    private View rootView;

    /**
     * Valid only after onCreateView has inflated rootView.
     */
    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Fixed order: indexes 0 to 4 pair with the first five entries of groups.
     */
    private TextView[] countViews = new TextView[5];

    private ArrayList<JunkChild> groups;

    static void postScanEvent() {
        EventBus.getDefault().post(new ScanEvent());
    }

    private void bindViews() {
        countViews[0] = (TextView) findView(R.id.sys_app_icon);
        countViews[1] = (TextView) findView(R.id.internal_memory_icon);
        countViews[2] = (TextView) findView(R.id.large_file_icon);
        countViews[3] = (TextView) findView(R.id.dump_file_icon);
        countViews[4] = (TextView) findView(R.id.ad_file_icon);
    }

    public void setGroups(ArrayList<JunkChild> groups) {
        this.groups = groups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so groups survives while the
        // views are re-inflated and rebound.
        setRetainInstance(true);

        rootView = inflater.inflate(R.layout.jc_scan_fragment, container, false);

        bindViews();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanEvent e) {
        if (groups != null) {
            for (int i = 0; i < countViews.length; i++) {
                TextView countView = countViews[i];

                // Stops at the first view without a group: with 3 groups, views 0 to 2 are updated
                // and the loop returns at index 3.
                if (groups.size() <= i) {
                    return;
                }
                JunkGroup junkGroup = (JunkGroup) groups.get(i);
                countView.post(new UpdateTextRunnable(this,countView, junkGroup));
            }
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
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

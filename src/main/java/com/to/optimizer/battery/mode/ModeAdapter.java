/*
 * List adapter for ModeBean rows. setModes swaps in a new list and refreshes the list view, and
 * each row keeps its views in a ModeViewHolder stored as the row's tag.
 */
package com.to.optimizer.battery.mode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.db.ModeBean;

import java.util.List;

public class ModeAdapter extends BaseAdapter {
    private Context context;
    private List<ModeBean> modes;

    public ModeAdapter(Context context, List<ModeBean> list) {
        this.context = context;
        this.modes = list;
    }

    public ModeBean getMode(int i) {
        return this.modes.get(i);
    }

    public void setModes(List<ModeBean> list) {
        this.modes = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.modes.size();
    }

    public Object getItem(int i) {
        return getMode(i);
    }

    /**
     * Row ids are simply the positions.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only new rows are inflated and given a holder; recycled rows reuse theirs and are just
        // rebound.
        if (view == null) {
            view = View.inflate(this.context, R.layout.mode_item_layout, null);
            view.setTag(new ModeViewHolder(this, view));
        }
        ((ModeViewHolder) view.getTag()).bind(getMode(i), i);
        return view;
    }
}

/*
 * Applies a group header checkbox click to every item in that group: each child's CleanItem is
 * written into the adapter's checkedMap with the header box's current state, then the list is
 * redrawn and the checked total reposted.
 */
package com.to.optimizer.clean.junk;

import android.view.View;

import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;

import java.util.Iterator;

class SelectAllClickListener implements android.view.View.OnClickListener {
    final JunkAdapter adapter;
    private final ItemViewHolder holder;
    private final JunkGroup group;

    SelectAllClickListener(JunkAdapter adapter, ItemViewHolder holder, JunkGroup group) {
        super();
        this.adapter = adapter;
        this.holder  = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // The click listener runs after the box has toggled, so isChecked already holds the new
        // state.
        boolean checked = this.holder.checkBox.isChecked();
        Iterator iterator = this.group.children.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            JunkChild junkChild = (JunkChild) iterator.next();
            adapter.checkedMap.put((CleanItem) junkChild.getData(), checked);
            if (((CleanItem) junkChild.getData()).title.equals("NVIDIA Tegra Services")) {
                System.out.println("");
            }
        }
        // Redraw comes first so rows rebind their boxes from the updated map; updateTotal then
        // sums the same map.
        this.adapter.notifyDataSetChanged();
        this.adapter.updateTotal();
    }
}

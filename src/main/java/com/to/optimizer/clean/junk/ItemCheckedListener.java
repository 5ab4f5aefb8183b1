/*
 * Records a row checkbox change for one item in the adapter's shared checkedMap, then keeps the
 * group header's box in step. The group is found from the row's flat position through getHeaderId,
 * so position has to be the one the row was bound at.
 */
package com.to.optimizer.clean.junk;

import android.widget.CompoundButton;

import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkGroup;

class ItemCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final JunkAdapter adapter;
    private final CleanItem item;
    private final int position;

    ItemCheckedListener(JunkAdapter adapter, CleanItem item, int position) {
        super();
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        adapter.checkedMap.put(this.item, isChecked);
        int groupIndex = (int)this.adapter.getHeaderId(this.position);
        JunkGroup group = adapter.groups.get(groupIndex);
        if(group.children.size() > 0) {
            // Recomputes only when the item's new state differs from the stored group state, since
            // a matching state cannot change the all-checked result: a checked item in a fully
            // checked group, or an unchecked one in a partly checked group, leaves it as it is.
            if(this.adapter.groupChecked[groupIndex] != isChecked) {
                // The group box is checked only when every item in it is checked
                boolean allChecked = true;
                int i;
                for(i = 0; i < group.children.size(); ++i) {
                    Boolean checked = this.adapter.checkedMap.get(group.children.get(i).getData());
                    // Items missing from the map do not count against allChecked.
                    if(checked != null) {
                        allChecked &= checked.booleanValue();
                    }
                }

                this.adapter.groupChecked[groupIndex] = allChecked;
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}

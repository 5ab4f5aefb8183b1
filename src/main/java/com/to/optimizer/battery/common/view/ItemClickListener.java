package com.to.optimizer.battery.common.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Subclasses must implement both onItemClick and onPinnedItemClick; neither is implemented here.
 */
public abstract class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 列表项点击回调
     * 
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public abstract void onPinnedItemClick(AdapterView<?> parent, View view, int position, long id);
}

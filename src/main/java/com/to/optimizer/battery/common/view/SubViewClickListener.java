package com.to.optimizer.battery.common.view;

import android.view.View;

/**
 * ListView header 下所有可点击view的事件分发接口
 *
 */
public interface SubViewClickListener {
    /**
     * @param view
     *            产生事件的view
     * @param adapter
     *            该view所在的 adapter
     * @param section
     *            该view所在的section
     *
     */
    public void onSubViewClick(final View view, final PinnedHeaderAdapter adapter, final int section);

}

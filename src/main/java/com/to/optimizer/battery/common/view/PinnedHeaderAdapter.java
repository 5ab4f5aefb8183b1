package com.to.optimizer.battery.common.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter contract for a list grouped into sections, each with a header that can be pinned.
 * Positions are row indexes and sections are group indexes.
 */
public interface PinnedHeaderAdapter {
    /**
     * 得到数据的总数
     * 
     * @return
     */
    public int getCount();

    /**
     * 判断是否是分组的头
     * 
     * @param position
     * @return
     */
    public boolean isSectionHeader(int position);

    /**
     * 得到指定分组的第一行的Position
     * 
     * @param section
     * @return
     */
    public int getPositionForSection(int section);

    /**
     * 根据数据的position得到所在的分组
     * 
     * @param position
     * @return
     */
    public int getSectionForPosition(int position);

    /**
     * 获得分组头视图
     * 
     * @param section
     * @param convertView
     * @param parent
     * @return
     */
    public View getHeaderView(final int section, final View convertView, final ViewGroup parent);

    /**
     * 获得分组头的所有子view的点击事件
     * 
     * @return
     */
    public SubViewClickListener getSubViewClickListener();

    /**
     * 获得分组头的id
     * 
     * @return
     */
    public int getPinnedHeaderId();
}

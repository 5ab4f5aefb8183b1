/*
 * Maps flat list positions onto a group index and a child index by walking the groups in order and
 * adding up each group's span of one header plus its children. Subclasses supply the counts, data
 * and views. getView, getItem, getItemId and getItemViewType turn a position into those two
 * indexes and call them. The group count, per-group child counts and each answered position lookup
 * are cached until notifyDataSetChanged or notifyDataSetInvalidated clears them, so subclasses
 * must call one of these after their data changes.
 */
package com.to.optimizer.battery.optimize;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.to.optimizer.battery.common.view.PinnedHeaderAdapter;
import com.to.optimizer.battery.common.view.SubViewClickListener;

/**
 * Adapter similar to ExpandableListAdapter that flattens groups and their children into a single list.
 * Each group is shown as a header item of type GROUP followed by its children as items of type CHILD.
 */
public abstract class SectionedAdapter extends BaseAdapter implements PinnedHeaderAdapter {
	private static int TYPE_GROUP = 0;
	private static int TYPE_CHILD = 1;

	protected SubViewClickListener headerInfo = null;

	public abstract Object getChild(int groupPosition, int childPosition);

	public abstract long getChildId(int groupPosition, int childPosition);

	public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

	public abstract int getChildCount(int groupPosition);

	public abstract int getGroupCount();

	@Override
	public abstract View getHeaderView(int groupPosition, View convertView, ViewGroup parent);

	private SparseArray groupIndexCache = new SparseArray();
	private SparseArray childIndexCache = new SparseArray();
	private SparseArray childCountCache = new SparseArray();

	private int cachedItemCount = -1;
	private int cachedGroupCount = -1;

	private int getGroupCountCached() {
		// A negative value marks the count as not yet computed.
		if (cachedGroupCount >= 0)
			return cachedGroupCount;
		else {
			cachedGroupCount = getGroupCount();
			return cachedGroupCount;
		}
	}

	private int getChildCountCached(int group) {
		// A cached count stays in use until a notify call clears it, even if the subclass's data
		// has changed.
		Integer countObject = (Integer) childCountCache.get(group);
		int count;
		if (countObject != null)
			count = countObject;
		else {
			count = getChildCount(group);
			childCountCache.put(group, count);
		}
		return count;
	}

	/**
	 * Returns the child index within its group for a list position; a group's header position gives -1.
	 */
	public int getChildForPosition(int position) {
		Integer childIndex = (Integer) childIndexCache.get(position);
		int result = 0;
		if (childIndex == null) {
			int count = 0;
			int offset = 0;
			// Groups of 2 and 3 children: position 4 passes group 0 (span 0 to 2), lands in group
			// 1 (span 3 to 6) and gives 4 - 3 - 1 = 0, while position 3 gives -1. A position past
			// the end gives 0 and is not cached.
			for (int i = 0; i < getGroupCountCached(); ++i) {
				count = offset + getChildCountCached(i) + 1;
				if (position >= offset && position < count) {
					result = position - offset - 1;
					childIndexCache.put(position, result);
					break;
				}

				offset = count;
			}
		} else {
			result = childIndex;
		}
		return result;
	}

	/**
	 * Returns the header view type of the given group.
	 */
	@Override
	public int getPositionForSection(int groupPosition) {
		return TYPE_GROUP;
	}

	@Override
	public final int getSectionForPosition(int listPosition) {
		Integer groupIndex = (Integer) groupIndexCache.get(listPosition);
		int result = 0;
		if (groupIndex == null) {
			int count = 0;
			int offset = 0;
			// Same walk as getChildForPosition but returns the group index; a position past the
			// end yields group 0, uncached.
			for (int i = 0; i < getGroupCountCached(); ++i) {
				count = offset + getChildCountCached(i) + 1;
				if (listPosition >= offset && listPosition < count) {
					result = i;
					groupIndexCache.put(listPosition, result);
					break;
				}
				offset = count;
			}
		} else {
			result = groupIndex;
		}

		return result;
	}

	public int getChildType(int groupPosition, int childPosition) {
		return TYPE_CHILD;
	}

	public int getBaseViewTypeCount() {
		return 2;
	}

	public int getChildViewTypeCount() {
		return 1;
	}

	@Override
	public final int getCount() {

		int count = 0;
		for (int i = 0; i < getGroupCountCached(); ++i) {
			// Each group adds one header plus its children, so groups of 2 and 3 children give 7.
			count += getChildCountCached(i) + 1;
		}

		cachedItemCount = count;
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return getChild(getSectionForPosition(position), getChildForPosition(position));
	}

	@Override
	public final long getItemId(int position) {
		return getChildId(getSectionForPosition(position), getChildForPosition(position));
	}

	@Override
	public final int getItemViewType(int position) {
		// Headers get getBaseViewTypeCount() plus the value from getPositionForSection, which fits
		// inside getViewTypeCount only while that value is below getChildViewTypeCount.
		return isSectionHeader(position) ? getBaseViewTypeCount() + getPositionForSection(getSectionForPosition(position))
				: getChildType(getSectionForPosition(position), getChildForPosition(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return isSectionHeader(position) ? getHeaderView(getSectionForPosition(position), convertView, parent)
				: getChildView(getSectionForPosition(position), getChildForPosition(position), convertView, parent);
	}

	@Override
	public final int getViewTypeCount() {
		return getBaseViewTypeCount() + getChildViewTypeCount();
	}

	@Override
	public final boolean isSectionHeader(int position) {
		int count = 0;
		for (int i = 0; i < getGroupCountCached(); ++i) {
			// Headers sit at the running total of earlier spans; once the position falls below
			// that total, it lies inside the previous group.
			if (position == count)
				return true;
			else if (position < count)
				return false;
			count += getChildCountCached(i) + 1;
		}
		return false;
	}

	@Override
	public void notifyDataSetChanged() {
		// Caches are cleared before the super call, which notifies observers that may query counts
		// straight away.
		groupIndexCache.clear();
		childIndexCache.clear();
		childCountCache.clear();
		cachedItemCount = -1;
		cachedGroupCount = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		groupIndexCache.clear();
		childIndexCache.clear();
		childCountCache.clear();
		cachedItemCount = -1;
		cachedGroupCount = -1;
		super.notifyDataSetInvalidated();
	}
}

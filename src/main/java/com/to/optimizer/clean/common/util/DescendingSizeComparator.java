package com.to.optimizer.clean.common.util;

import com.to.optimizer.clean.common.model.AppItem;

import java.util.Comparator;

/**
 * Orders AppItem by size, largest first. Explicit comparisons avoid the overflow that
 * subtracting two long values could cause.
 */
public class DescendingSizeComparator implements Comparator {

	public int compareSizes(AppItem first, AppItem second) {
		if (first.getSize() > second.getSize()) {
			return -1;
		}
		if (first.getSize() < second.getSize()) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareSizes((AppItem)lhs, (AppItem)rhs);
	}


}

/*
 * Sorts AppItems by cacheSize in descending order; for example, sizes 5, 20 and 10 come out as 20,
 * 10, 5.
 */
package com.to.optimizer.clean.jc.keyword;

import com.to.optimizer.clean.common.model.AppItem;

import java.util.Comparator;

// Orders entries by size, largest first.
final class SizeComparator implements Comparator {
    public final int compareBySize(AppItem first, AppItem second) {
        return first.cacheSize > second.cacheSize?-1:(first.cacheSize < second.cacheSize?1:0);
    }

    @Override
    public int compare(Object first, Object second) {
        // The comparator is raw, so anything that is not an AppItem throws ClassCastException
        // here.
        return this.compareBySize((AppItem)first, (AppItem)second);
    }
}

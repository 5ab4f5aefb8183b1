package com.to.optimizer.clean.jc.keyword;

import com.to.optimizer.clean.common.model.AdConfig;

import java.util.Comparator;

// Orders entries by size, largest first.
final class SizeComparator implements Comparator {
    public final int compareBySize(AdConfig first, AdConfig second) {
        // Compares explicitly instead of subtracting, because a long difference can't be returned
        // as an int.
        return first.clicks > second.clicks?-1:(first.clicks < second.clicks?1:0);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareBySize((AdConfig)first, (AdConfig)second);
    }
}

package com.to.optimizer.battery.rank;

import java.util.Comparator;

// Orders apps by foreground time, longest first.
final class UsageTimeComparator implements Comparator<AppUsageItem> {
	@Override
	public int compare(AppUsageItem a, AppUsageItem b) {
		return Long.compare(b.usageTime, a.usageTime);
	}
}

package com.to.optimizer.battery.rank;

import android.graphics.drawable.Drawable;

/**
 * One row of the usage ranking: an app and its foreground time over the ranked window.
 */
public class AppUsageItem {

	String packageName;
	String label;
	Drawable icon;
	/** Foreground time in ms. */
	long usageTime;
	/** Share of the total foreground time, 0..1. */
	double percent;

	public String getPackageName() {
		return packageName;
	}
}

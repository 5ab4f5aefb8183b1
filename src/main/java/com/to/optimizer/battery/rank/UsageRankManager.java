/*
 * Asks UsageStatsManager for daily buckets over the last 24 hours and sums each package's
 * foreground time across buckets. It drops this app and any package with no time or no longer
 * installed, and converts each time into a share of the total. It keeps the shares at or above the
 * threshold, sorted longest first. setThreshold must be called before getUsageList for it to
 * apply.
 */
package com.to.optimizer.battery.rank;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranks installed apps by their foreground time over the last 24 hours, read from
 * UsageStatsManager. Blocking; call it off the main thread.
 */
public class UsageRankManager {

	/**
	 * 24 hours in milliseconds, 86,400,000, used as the start of the query window counted back
	 * from now.
	 */
	private static final long WINDOW = 24 * 60 * 60 * 1000L;

	private Context context;
	/**
	 * Defaults to 0.0, so without setThreshold every app with a positive time is kept.
	 */
	private double threshold;

	public UsageRankManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Apps whose share of the total is below this fraction are left out.
	 */
	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	@SuppressLint("NewApi")
	public List<AppUsageItem> getUsageList() {
		List<AppUsageItem> result = new ArrayList<AppUsageItem>();
		// UsageStatsManager exists from API 21. Older devices get an empty list.
		if (Build.VERSION.SDK_INT < 21) {
			return result;
		}
		UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		long now = System.currentTimeMillis();
		// A package can appear in several daily buckets that touch the window, so its times are
		// summed below rather than taken once.
		List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - WINDOW, now);
		if (stats == null) {
			return result;
		}
		Map<String, Long> times = new HashMap<String, Long>();
		for (UsageStats s : stats) {
			Long time = times.get(s.getPackageName());
			times.put(s.getPackageName(), (time == null ? 0 : time) + s.getTotalTimeInForeground());
		}
		// This app is removed before the total is summed, so it neither appears nor counts toward
		// anyone's share.
		times.remove(context.getPackageName());

		PackageManager pm = context.getPackageManager();
		long total = 0;
		for (Map.Entry<String, Long> entry : times.entrySet()) {
			// Packages with zero time are skipped, so total stays positive whenever result has any
			// item and the division below never divides by zero.
			if (entry.getValue() <= 0) {
				continue;
			}
			try {
				ApplicationInfo info = pm.getApplicationInfo(entry.getKey(), 0);
				AppUsageItem item = new AppUsageItem();
				item.packageName = entry.getKey();
				item.label = info.loadLabel(pm).toString();
				item.icon = info.loadIcon(pm);
				item.usageTime = entry.getValue();
				// The total only covers apps that are still installed. For example, with 30 and 10
				// minutes the total is 40 minutes.
				total += item.usageTime;
				result.add(item);
			} catch (PackageManager.NameNotFoundException e) {
				// uninstalled since; not ranked
			}
		}
		List<AppUsageItem> ranked = new ArrayList<AppUsageItem>();
		for (AppUsageItem item : result) {
			// Shares are computed against the total before the filter. With 30 and 10 minutes the
			// shares are 0.75 and 0.25, and a threshold of 0.3 drops the second, so the kept
			// shares then sum to 0.75, not 1.
			item.percent = (double) item.usageTime / total;
			if (item.percent >= threshold) {
				ranked.add(item);
			}
		}
		// Sorting after filtering keeps the order longest time first.
		Collections.sort(ranked, new UsageTimeComparator());
		return ranked;
	}
}

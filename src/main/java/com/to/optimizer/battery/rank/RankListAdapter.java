/*
 * Turns a list of AppUsageItem into rows. Each row shows the icon, the label, the time in hours
 * and minutes, the share as a percentage with one decimal, and a progress bar rounded to whole
 * percent. setData replaces the list and redraws.
 */
package com.to.optimizer.battery.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.to.optimizer.battery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the usage ranking: icon, label, foreground time and share.
 */
public class RankListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list so getCount is 0 before setData is called.
	 */
	private List<AppUsageItem> items = new ArrayList<AppUsageItem>();

	public RankListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<AppUsageItem> items) {
		// Keeps the caller's list itself, so later changes to that list show on the next redraw.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AppUsageItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and every field is set again below so no old value stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_usage_rank, parent, false);
		}
		AppUsageItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.rank_icon)).setImageDrawable(item.icon);
		((TextView) convertView.findViewById(R.id.rank_label)).setText(item.label);
		// Seconds under a full minute are dropped. For example, 5,400,000 ms gives 90 minutes,
		// shown as "1h 30min", and 59,999 ms shows as "0h 0min". A percent of 0.256 shows "25.6%"
		// and sets the bar to Math.round(25.6) = 26.
		long minutes = item.usageTime / 60000;
		((TextView) convertView.findViewById(R.id.rank_time)).setText(
				String.format(Locale.ENGLISH, "%dh %dmin", minutes / 60, minutes % 60));
		((TextView) convertView.findViewById(R.id.rank_percent)).setText(
				String.format(Locale.ENGLISH, "%.1f%%", item.percent * 100));
		((ProgressBar) convertView.findViewById(R.id.rank_bar)).setProgress((int) Math.round(item.percent * 100));
		return convertView;
	}
}

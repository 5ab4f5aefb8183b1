/*
 * Lists ValueHolder entries wrapping ListItem objects in the item_optimize_group row layout, with
 * the ListItem's count choosing what the row shows. Count 0 shows the apps in a MyGridView through
 * one AppIconAdapter built on the first such row. Counts 1 to 6 show the success layout with a
 * message picked per count. removeApp edits the list directly, so a caller that removes an entry
 * has to call notifyDataSetChanged for the list view to match.
 */
package com.to.optimizer.battery.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.model.ListItem;
import com.to.optimizer.battery.common.model.ValueHolder;
import com.to.optimizer.battery.common.view.MyGridView;
import com.to.optimizer.battery.common.ipc.IBatteryService;

import java.util.List;

public class OptimizeStatusAdapter extends BaseAdapter {
	private Context context;
	private AppIconAdapter iconAdapter = null;

	private List apps;
	private IBatteryService listener = null;

	public OptimizeStatusAdapter(Context context, List apps,
			IBatteryService listener) {
		super();
		this.context = context;
		this.apps = apps;
		this.listener = listener;

	}

	public ValueHolder getApp(int index) {

		// An index at or past the end, or a null list, gives null instead of throwing.
		return apps != null && index < apps.size() ? (ValueHolder) apps
				.get(index) : null;
	}

	public AppIconAdapter getIconAdapter() {
		return iconAdapter;
	}

	public ValueHolder removeApp(int index) {
		return (ValueHolder) apps.remove(index);
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public ValueHolder getItem(int position) {
		return getApp(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem listItem = (ListItem) getApp(position).getValue();

		if (convertView == null)
			convertView = ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_optimize_group, null);

		// A count outside 0 to 6 changes no visibility here, so the row keeps whatever the
		// inflated or recycled layout had.
		if (listItem.count == 0) {

			convertView.findViewById(R.id.item_group_unsucess_layout)
					.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.item_group_sucess_layout)
					.setVisibility(View.GONE);
			MyGridView gridView = ((MyGridView) convertView
					.findViewById(R.id.item_optimize_group_gridview));

			// Created once; later count-0 rows reuse it with the first row's items, and its
			// constructor filters that list in place.
			if(iconAdapter == null)
				iconAdapter = new AppIconAdapter(context, listItem.items, listener);
			gridView.setAdapter(iconAdapter);
			convertView.findViewById(R.id.optimize_error_layout).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.item_group_arrow).setVisibility(
					View.VISIBLE);
		} else if (listItem.count == 1
				|| listItem.count == 2
				|| listItem.count == 5
				|| listItem.count == 6
				|| listItem.count == 4
				|| listItem.count == 3) {

			convertView.findViewById(R.id.item_group_unsucess_layout)
					.setVisibility(View.GONE);
			convertView.findViewById(R.id.item_group_sucess_layout)
					.setVisibility(View.VISIBLE);
			TextView successText = (TextView) convertView
					.findViewById(R.id.success_text);


			// Each count has its own string; for example, 1 uses optimize_done_wifi and 6 uses
			// optimize_done_brightness.
			switch (listItem.count) {
			case 1:
				successText.setText(R.string.optimize_done_wifi);
				break;
			case 2:
				successText.setText(R.string.optimize_done_bluetooth);
				break;
			case 3:
				successText.setText(R.string.optimize_done_timeout);
				break;
			case 4:
				successText.setText(R.string.optimize_done_sync);
				break;
			case 5:
				successText.setText(R.string.optimize_done_mobile_data);
				break;
			case 6:
				successText.setText(R.string.optimize_done_brightness);
				break;
			default:
				break;
			}
			convertView.findViewById(R.id.optimize_error_layout).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.item_group_arrow).setVisibility(
					View.VISIBLE);
		}

		return convertView;

	}

}

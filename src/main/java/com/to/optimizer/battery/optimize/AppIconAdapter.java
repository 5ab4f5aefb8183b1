/*
 * Shows app icons in a BaseAdapter over a list of DetailInfo entries, after the constructor drops
 * any entry whose app label equals this app's own name string. Each bind loads a missing icon once
 * and stores it on the DetailInfo, so later binds of the same entry reuse it.
 */
package com.to.optimizer.battery.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.model.DetailInfo;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.common.ipc.IBatteryService;
import com.to.optimizer.battery.common.ipc.ServiceCallback;
import com.to.optimizer.battery.common.view.SectionMarker;

import java.util.List;

public class AppIconAdapter extends BaseAdapter {
	private List apps;
	private ServiceCallback listener;

	private SectionMarker removeCallback = new AppRemoveCallback(this, this);

	private IBatteryService callback;

	private Context context;

	public AppIconAdapter(Context context, List apps, IBatteryService callback) {
		this.context = context;

		// leave out the app whose label equals the given string resource
		for (int i = 0; i<apps.size();i++) {
			if(DensityUtils.getAppLabel(context, ((DetailInfo)apps.get(i)).packageName)
					.equals(context.getResources().getString(R.string.app_name)))
			{
				apps.remove(i);
				// The next entry moved into this index, so it is checked next.
				i--;
			}
		}
		
		// The caller's list object is kept, not copied, so the removals above are visible to
		// anything else holding that list.
		this.apps = apps;

		this.callback = callback;

	}

	public void setListener(ServiceCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps == null ? null : apps.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_appicon, null);
		}
		final DetailInfo app = (DetailInfo) getItem(position);

		ImageView icon = (ImageView) convertView
				.findViewById(R.id.app_icon_image);

		// The loaded icon is written back onto the DetailInfo, so the lookup runs only while an
		// entry has no icon yet.
		if (app.icon == null) {
			app.icon = DensityUtils.getAppIcon(context, app.packageName);
		}
		if (app.icon != null) {
			icon.setImageDrawable(app.icon);

		}else
		{
			// When no icon could be loaded, the platform's default app icon is shown instead.
			icon.setImageResource(android.R.drawable.sym_def_app_icon);
		}

		// The row view carries its DetailInfo as tag, so code that holds only the view can get the
		// entry back.
		convertView.setTag(app);

		return convertView;
	}

}

/*
 * FragmentActivity base that, on API 19 and later, makes the status and navigation bars
 * translucent and sizes a placeholder view to the status bar height so content starts below the
 * bar. Every setContentView(int) call applies this to the status_bar_view view after the layout is
 * set.
 */
package com.to.optimizer.battery.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.to.optimizer.battery.R;

public class StatusBarActivity extends FragmentActivity {
	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		applyStatusBarPadding(R.id.status_bar_view);
	}

	private int getStatusBarHeight() {
		int result = 0;
		int resourceId;
		try {
			// Looks up the platform's internal status_bar_height dimension id by reflection; any
			// failure is printed and the height stays 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			resourceId = Integer
					.parseInt(c.getField("status_bar_height").get(obj).toString());
			result = getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void applyStatusBarPadding(int viewId) {


		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// The placeholder must be a LinearLayout; a layout without it is skipped.
			LinearLayout layout = (LinearLayout) findViewById(viewId);
			if (layout != null) {
				layout.setVisibility(View.VISIBLE);
				int height = getStatusBarHeight();
				ViewGroup.LayoutParams layoutParams = layout
						.getLayoutParams();
				layoutParams.height = height;
				layout.setLayoutParams(layoutParams);
			}
		}
	}
}

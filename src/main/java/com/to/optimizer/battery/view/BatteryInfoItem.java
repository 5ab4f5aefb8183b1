/*
 * Compound row that finds its icon, title, result and unit child views by id once inflation
 * finishes, then lets callers set each one. Every setter does nothing while its child is null,
 * which is the case before onFinishInflate or when the inflated layout lacks that id.
 */
package com.to.optimizer.battery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.to.optimizer.battery.R;

public class BatteryInfoItem extends RelativeLayout{

	private TextView titleView;
	private ImageView iconView;
	private TextView resultView;
	private TextView unitView;

	public BatteryInfoItem(Context context) {
		// The shorter constructors chain into the three-argument one, passing null attributes and
		// style 0.
		this(context, null);
	}

	public BatteryInfoItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BatteryInfoItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation, so they are looked up here rather than in the
		// constructor.
		iconView = (ImageView) findViewById(R.id.info_icon);
		titleView = (TextView) findViewById(R.id.title);
		resultView = (TextView) findViewById(R.id.result);
		unitView = (TextView) findViewById(R.id.unit);
	}

	public void setIcon(int resourceId) {
		if (iconView != null) {
			iconView.setImageResource(resourceId);
		}
	}

	public void setResultText(Object object) {
		if (resultView != null) {
			// A null object shows as empty text. Any other value is shown through String.valueOf,
			// so 3.7 becomes "3.7".
			resultView.setText(String.valueOf(object != null ? object : ""));
		}
	}

	public void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setUnitText(String unit) {
		if (unitView != null) {
			unitView.setText(unit);
		}
	}

}

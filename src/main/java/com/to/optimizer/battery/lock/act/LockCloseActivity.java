/*
 * Confirmation screen that LockActivity starts for a result from its turn-off button. Disable
 * writes boost_charging false to the "config" preferences, logs an event and returns result 2,
 * which makes LockActivity finish. Close only finishes, so the caller gets the default
 * RESULT_CANCELED and stays open.
 */
package com.to.optimizer.battery.lock.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

public class LockCloseActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = LockCloseActivity.class.getSimpleName();
	private TextView disableButton;
	private LinearLayout closeLayout;

	private LocationInfo locationInfo;

	private void initViews() {
		this.disableButton = (TextView) findViewById(R.id.btn_disable);
		this.closeLayout = (LinearLayout) findViewById(R.id.ll_close);
		this.disableButton.setOnClickListener(this);
		this.closeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_disable:
			AppConfig.setPreference(this, "config", "boost_charging", Boolean.valueOf(false));
			HashMap<String, String> properties = new HashMap<>();
			properties.put("country", this.locationInfo.getCountry());
			AnalyticsAgent.onEvent(this, "entry_lockclose_activity_disable_count", properties);
			Intent intent = new Intent();
			// The value 2 is what LockActivity.onActivityResult checks for together with request
			// code 1001.
			setResult(2, intent);
			finish();
			break;
		case R.id.ll_close:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_close);
		this.locationInfo = new LocationInfo(this);
		initViews();
		HashMap<String, String> properties = new HashMap<>();
		properties.put("country", this.locationInfo.getCountry());
		AnalyticsAgent.onEvent(this, "entry_lockclose_activity_count", properties);
	}
}

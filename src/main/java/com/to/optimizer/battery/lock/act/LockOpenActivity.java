/*
 * Prompt that turns the boost charging feature on. OK writes boost_charging true to the "config"
 * preferences, logs an event and finishes; the close icon only finishes. It mirrors
 * LockCloseActivity, which writes false. It extends Activity directly rather than BaseActivity.
 */
package com.to.optimizer.battery.lock.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.HashMap;

public class LockOpenActivity extends Activity implements View.OnClickListener {
	private static final String TAG = LockOpenActivity.class.getSimpleName();
	private ImageView closeButton;
	private TextView okButton;

	private LocationInfo locationInfo;

	private void initViews() {
		this.closeButton = (ImageView) findViewById(R.id.iv_close);
		this.okButton = (TextView) findViewById(R.id.btn_ok);
		this.closeButton.setOnClickListener(this);
		this.okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_close:
			finish();
			break;
		case R.id.btn_ok:
			AppConfig.setPreference(this, "config", "boost_charging", Boolean.valueOf(true));
			HashMap<String, String> properties = new HashMap<>();
			properties.put("country", this.locationInfo.getCountry());
			AnalyticsAgent.onEvent(this, "entry_lockopen_ok_btn_count", properties);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_open);
		this.locationInfo = new LocationInfo(this);
		initViews();
		HashMap<String, String> properties = new HashMap<>();
		properties.put("country", this.locationInfo.getCountry());
		AnalyticsAgent.onEvent(this, "entry_lockopen_count", properties);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing in onStop means that leaving the prompt, for example with Home, discards it
		// instead of keeping it in the back stack.
		finish();
	}

}

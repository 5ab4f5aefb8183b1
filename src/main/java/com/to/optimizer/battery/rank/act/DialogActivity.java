/*
 * Shows a small dialog-style screen with two tappable views. Each view posts an IntWrapper code on
 * the default EventBus and then closes the activity.
 */
package com.to.optimizer.battery.rank.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.model.IntWrapper;

import org.greenrobot.eventbus.EventBus;

public class DialogActivity extends Activity implements View.OnClickListener {

	private ImageView iconView;
	private TextView labelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_dialog);
		initViews();
	}

	private void initViews() {
		iconView = (ImageView) findViewById(R.id.icon);
		labelView = (TextView) findViewById(R.id.label);
		// Both views share this activity as their listener, and onClick tells them apart by view
		// id.
		iconView.setOnClickListener(this);
		labelView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Codes must match UsageRankActivity.onDialogChoice: 0 shows the permission layout there and 1
		// opens usage-access settings.
		switch (v.getId()) {
			case R.id.icon:
				EventBus.getDefault().post(new IntWrapper(0));
				// onClick runs on the main thread and the subscriber uses ThreadMode.MAIN, so
				// EventBus delivers the code directly, before finish() closes this screen.
				finish();
				break;
			case R.id.label:
				EventBus.getDefault().post(new IntWrapper(1));
				finish();
				break;
			default:
				break;
		}
	}

}

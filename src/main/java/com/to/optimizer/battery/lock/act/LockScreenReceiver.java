/*
 * Handles the broadcasts registered in LockActivity.onResume and updates that activity. Battery
 * changes set the level text, compute a remaining-time estimate and may trigger an ad request.
 * Time ticks refresh the clock, and the screen-boost action does nothing. It reads and writes
 * LockActivity's package-private fields directly, sharing the ad throttling state with onResume.
 */
package com.to.optimizer.battery.lock.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.ads.AdPartners;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.main.BatteryApplication;

class LockScreenReceiver extends BroadcastReceiver {

	final LockActivity activity;

	LockScreenReceiver(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			// Missing extras default to 0, which would display "0%".
			int status = intent.getIntExtra("status", 0);
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			activity.batteryLevelView.setText(level + "%");
			// While charging or full, the remaining time is (100 - level) times the per-percent
			// charge time, with AC and USB or wireless choosing the argument; at level 70 that is
			// 30 times it. Any other plugged value computes nothing.
			if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					DensityUtils.splitTime((100 - level) * BatteryUtil.getChargeTimePerPercent(true));
				} else if (plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
					DensityUtils.splitTime((100 - level) * BatteryUtil.getChargeTimePerPercent(false));
				}
			} else {
				// Not charging: the remaining time is level times the discharge time per percent. At
				// level 40 that is 40 × that time.
				DensityUtils.splitTime(level * BatteryUtil.getMillisPerPercent(BatteryApplication.instance));
			}

			// Uses the same throttle as onResume, so ads can refresh on battery updates while the
			// screen stays open.
			activity.currentTime = System.currentTimeMillis();
			if (activity.currentTime - activity.lastAdTime >= activity.adIntervalMs) {
				if (!activity.adWaterfall.isBusy()) {
					activity.lastAdTime = activity.currentTime;
					AdPartners.requestPartner(activity.adWaterfall.getCurrentIndex(), activity.adWaterfall);
				}
			}
		} else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			// Exceptions from updateClock are printed and swallowed so that a tick cannot crash
			// the receiver.
			try {
				activity.updateClock();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("com.bat.battery.ACTION_SCREEN_BOOST".equals(intent.getAction())) {
			// 前台加速广播接收
		}
	}
}

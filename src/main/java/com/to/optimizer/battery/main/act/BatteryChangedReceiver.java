/*
 * Updates the main screen from each battery broadcast. It reads status, level, scale, plug type,
 * voltage and temperature, estimates the time to full or the time remaining, and writes that, the
 * level, temperature, estimated capacity and voltage into views owned by the fragment. The
 * fragment also holds the ad timing state read and updated here, so a partner ad request is made
 * only when adInterval has passed since lastAdTime and ads are not paused.
 */
package com.to.optimizer.battery.main.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.ads.AdPartners;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.main.BatteryApplication;

class BatteryChangedReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    BatteryChangedReceiver(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // Only BATTERY_CHANGED is handled; any extra missing from the intent reads as 0.
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            int status = intent.getIntExtra("status", 0);
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            int pluggedType = intent.getIntExtra("plugged", 0);
            int voltage = intent.getIntExtra("voltage", 0);
            int temp = intent.getIntExtra("temperature", 0);
            // Stays {0, 0} when charging on a plug type other than AC, USB or wireless, so both
            // fields are then hidden or zeroed.
            long[] time = new long[2];
            // A full battery counts as charging here, so it still shows the charger type and the
            // time-to-full label.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                this.fragment.chargerTypeText.setVisibility(View.VISIBLE);
                this.fragment.chargerTypeText.setText(BatteryUtil.getChargeTypeText(pluggedType, context));
                this.fragment.timeLabelText.setText(this.fragment.getString(R.string.main_time_to_full));
                if (pluggedType == BatteryManager.BATTERY_PLUGGED_AC) {
                    // Time to full scales the per-percent charge time by the percent still
                    // missing, e.g. at level 70 it is 30 times the rate. AC passes true, while USB
                    // and wireless pass false.
                    time = DensityUtils.toHoursAndMinutes(BatteryUtil.getChargeTimePerPercent(true) * (100 - level));
                } else {
                    if (pluggedType == BatteryManager.BATTERY_PLUGGED_USB || pluggedType == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                        time = DensityUtils.toHoursAndMinutes(BatteryUtil.getChargeTimePerPercent(false) * (100 - level));
                    }
                }
            } else {
                this.fragment.chargerTypeText.setVisibility(View.GONE);
                this.fragment.timeLabelText.setText(this.fragment.getString(R.string.main_time_remaining));
                // Remaining time scales the per-percent discharge time by the current level, e.g.
                // level 45 gives 45 times the rate. The rate is derived from the application's
                // battery capacity.
                time = DensityUtils.toHoursAndMinutes(BatteryUtil.getDischargeTimePerPercent(BatteryApplication.batteryCapacity) * level);
            }
            // The header views are reset to their normal state on every broadcast. A trickle-done
            // swap from an earlier broadcast is therefore undone unless this one repeats it.
            this.fragment.timeLayout.setVisibility(View.VISIBLE);
            this.fragment.timeLabelText.setVisibility(View.VISIBLE);
            this.fragment.trickleDoneText.setVisibility(View.GONE);
            // Hours: 0 hides both hours views, 1 to 9 are zero padded (5 becomes "05"), and 10 or
            // more show as they are.
            if (time[0] == 0) {
                this.fragment.hoursText.setVisibility(View.GONE);
                this.fragment.hoursUnitText.setVisibility(View.GONE);
            } else if (time[0] < 10) {
                this.fragment.hoursText.setVisibility(View.VISIBLE);
                this.fragment.hoursUnitText.setVisibility(View.VISIBLE);
                this.fragment.hoursText.setText("0" + time[0]);
            } else {
                this.fragment.hoursText.setVisibility(View.VISIBLE);
                this.fragment.hoursUnitText.setVisibility(View.VISIBLE);
                this.fragment.hoursText.setText("" + time[0]);
            }
            // Minutes of 10 or more show as they are. Below 10 they are zero padded unless the
            // level is 100; at level 100 the trickle branches below decide what is shown.
            if (time[1] >= 10) {
                this.fragment.minutesText.setText("" + time[1]);
            } else if (level != 100) {
                this.fragment.minutesText.setText("0" + time[1]);
            } else if ((Boolean) AppConfig.getPreference(context, "config", "trickle_is_finish", Boolean.class, false)) {
                // Once trickle is finished and still plugged in, the countdown header is swapped
                // for trickleDoneText.
                if (pluggedType == BatteryManager.BATTERY_PLUGGED_AC || pluggedType == BatteryManager.BATTERY_PLUGGED_USB || pluggedType == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    this.fragment.timeLayout.setVisibility(View.GONE);
                    this.fragment.timeLabelText.setVisibility(View.GONE);
                    this.fragment.trickleDoneText.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.timeLayout.setVisibility(View.VISIBLE);
                    this.fragment.timeLabelText.setVisibility(View.VISIBLE);
                    this.fragment.trickleDoneText.setVisibility(View.GONE);
                    if (time[1] >= 10) {
                        this.fragment.minutesText.setText("" + time[1]);
                    } else {
                        this.fragment.minutesText.setText("0" + time[1]);
                    }
                }
            } else {
                // Trickle not finished: shows the saved trickle minutes, default 15. A negative
                // value shows "15", 0 and 10 or more show as they are, and 1 to 9 are padded, e.g.
                // 7 becomes "07".
                int trickleTime = (Integer) AppConfig.getPreference(context, "config", "trickle_TIME", Integer.class, 15);
                if (trickleTime >= 10 || trickleTime <= 0) {
                    if (trickleTime < 0) {
                        this.fragment.minutesText.setText("15");
                    } else {
                        this.fragment.minutesText.setText(String.valueOf(trickleTime));
                    }
                } else {
                    this.fragment.minutesText.setText("0" + trickleTime);
                }
            }
            // Integer math, multiplied before dividing, e.g. 3000 × 45 / 100 = 1350.
            int capacity = this.fragment.batteryCapacity * level / scale;
            this.fragment.levelText.setText("" + level);
            this.fragment.tempItem.setResultText(BatteryUtil.formatTemperature(temp));
            this.fragment.capacityItem.setResultText(capacity);
            this.fragment.voltageItem.setResultText(BatteryUtil.formatVoltage(voltage));
            this.fragment.batterySeekBar.setProgress(level);
            this.fragment.currentTime = System.currentTimeMillis();
            // lastAdTime is moved forward before the request, so later broadcasts within
            // adInterval skip the request.
            if (this.fragment.currentTime - this.fragment.lastAdTime >= (this.fragment.adInterval) && !this.fragment.adPaused) {
                this.fragment.lastAdTime = this.fragment.currentTime;
                AdPartners.requestPartner(0, this.fragment.adManager);
            }
        }
    }

}

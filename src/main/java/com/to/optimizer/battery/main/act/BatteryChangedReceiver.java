package com.to.optimizer.battery.main.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ads.AdPartners;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.main.BatteryApplication;

/**
 * Updates MainFragment's battery header, info texts and ad timing from each BATTERY_CHANGED
 * broadcast.
 */
class BatteryChangedReceiver extends BroadcastReceiver {
    final MainFragment activity;

    BatteryChangedReceiver(MainFragment fragment) {
        activity = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
            // Extra names and codes follow BatteryManager: status 2 is charging, 5 is full;
            // plugged 1 is AC, 2 is USB, 4 is wireless.
            int status = intent.getIntExtra("status", 0);
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            int pluggedType = intent.getIntExtra("plugged", 0);
            int voltage = intent.getIntExtra("voltage", 0);
            int temp = intent.getIntExtra("temperature", 0);
            // Stays {0, 0} when charging on a plug type other than 1, 2 or 4, so both fields are
            // then hidden or zeroed.
            long[] time = new long[2];
            if (status == 2 || status == 5) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE throughout.
                this.activity.summaryTextThree.setVisibility(0);
                this.activity.summaryTextThree.setText(BatteryUtil.getChargeTypeText(pluggedType, context));
                this.activity.summaryTextTwo.setText(this.activity.getString(2131296349));
                if (pluggedType == 1) {
                    // The estimate scales with the percent still missing, e.g. level 70 at rate r
                    // gives r * 30 minutes.
                    time = DensityUtils.toHoursAndMinutes(BatteryUtil.getChargeTimePerPercent(true) * (100 - level));
                } else {
                    if (pluggedType == 2 || pluggedType == 4) {
                        time = DensityUtils.toHoursAndMinutes(BatteryUtil.getChargeTimePerPercent(false) * (100 - level));
                    }
                }
            } else {
                this.activity.summaryTextThree.setVisibility(8);
                this.activity.summaryTextTwo.setText(this.activity.getString(2131296350));
                // Discharge estimate scales with the percent left, using the capacity held by
                // BatteryApplication.
                time = DensityUtils.toHoursAndMinutes(BatteryUtil.getDischargeTimePerPercent(BatteryApplication.batteryCapacity) * level);
            }
            this.activity.headerLayout.setVisibility(0);
            this.activity.summaryTextTwo.setVisibility(0);
            this.activity.infoTextFour.setVisibility(8);
            // time[0] of 0 hides the first field; 1 to 9 is zero-padded, so 7 shows as "07".
            if (time[0] == 0) {
                this.activity.infoTextOne.setVisibility(8);
                this.activity.infoTextTwo.setVisibility(8);
            } else if (time[0] < 10) {
                this.activity.infoTextOne.setVisibility(0);
                this.activity.infoTextTwo.setVisibility(0);
                this.activity.infoTextOne.setText("0" + time[0]);
            } else {
                this.activity.infoTextOne.setVisibility(0);
                this.activity.infoTextTwo.setVisibility(0);
                this.activity.infoTextOne.setText("" + time[0]);
            }
            // The trickle branches below run only at level 100 with time[1] under 10.
            if (time[1] >= 10) {
                this.activity.infoTextThree.setText("" + time[1]);
            } else if (level != 100) {
                this.activity.infoTextThree.setText("0" + time[1]);
            } else if (((Boolean) AppConfig.getPreference(context, "config", "trickle_is_finish", Boolean.class, false)).booleanValue()) {
                // Once trickle is finished and still plugged in, the countdown header is swapped
                // for infoTextFour.
                if (pluggedType == 1 || pluggedType == 2 || pluggedType == 4) {
                    this.activity.headerLayout.setVisibility(8);
                    this.activity.summaryTextTwo.setVisibility(8);
                    this.activity.infoTextFour.setVisibility(0);
                } else {
                    this.activity.headerLayout.setVisibility(0);
                    this.activity.summaryTextTwo.setVisibility(0);
                    this.activity.infoTextFour.setVisibility(8);
                    if (time[1] >= 10) {
                        this.activity.infoTextThree.setText("" + time[1]);
                    } else {
                        this.activity.infoTextThree.setText("0" + time[1]);
                    }
                }
            } else {
                // A not yet finished trickle shows the stored minutes (default 15): negatives show
                // 15, 0 shows "0", 1 to 9 are padded.
                int trickle_TIME = ((Integer) AppConfig.getPreference(context, "config", "trickle_TIME", Integer.class, 15)).intValue();
                if (trickle_TIME >= 10 || trickle_TIME <= 0) {
                    if (trickle_TIME < 0) {
                        this.activity.infoTextThree.setText("15");
                    } else {
                        this.activity.infoTextThree.setText(new StringBuilder(String.valueOf(trickle_TIME)).toString());
                    }
                } else {
                    this.activity.infoTextThree.setText("0" + trickle_TIME);
                }
            }
            // Multiplies before dividing to keep integer precision, e.g. 3000 * 50 / 100 = 1500.
            // Relies on a nonzero scale extra.
            int capacity = this.activity.batteryPercent * level / scale;
            this.activity.summaryTextOne.setText("" + level);
            this.activity.tempItem.setResultText(BatteryUtil.formatTemperature(temp));
            this.activity.capacityItem.setResultText(capacity);
            this.activity.voltageItem.setResultText(BatteryUtil.formatVoltage(voltage));
            this.activity.batterySeekBar.setProgress(level);
            this.activity.currentTime = System.currentTimeMillis();
            // Requests an ad only when adInterval ms have passed since the last one and ads aren't
            // paused; lastAdTime is set before the request.
            if (this.activity.currentTime - this.activity.lastAdTime >= ((long) this.activity.adInterval) && !this.activity.adPaused) {
                this.activity.lastAdTime = this.activity.currentTime;
                AdPartners.requestPartner(0, this.activity.adManager);
            }
        }
    }

}

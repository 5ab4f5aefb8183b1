package com.to.optimizer.battery.charge;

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

/**
 * Updates the charging screen from battery broadcasts and trickle countdown actions; every change
 * is written to both the top and bottom copy of each view.
 */
class ChargeReceiver extends BroadcastReceiver {
    final ChargeFragment fragment;

    ChargeReceiver(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Missing extras read as 0. Status 0 is neither charging nor full, so the screen then
            // shows the not-charging state.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            fragment.levelTextTop.setText(level + "%");
            fragment.levelTextBottom.setText(level + "%");

            fragment.topWave.setProgressValue(level);
            fragment.bottomWave.setProgressValue(level);
            // Stays {0, 0} when charging from a plug type not matched below, which hides the
            // hours further down.
            long[] time = new long[2];
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                fragment.chargerTypeTop.setVisibility(View.VISIBLE);
                fragment.chargerTypeTop.setText(BatteryUtil.getChargerType(plugged, context));
                fragment.statusTextTop.setText(R.string.is_charging);
                fragment.chargerTypeBottom.setVisibility(View.VISIBLE);
                fragment.chargerTypeBottom.setText(BatteryUtil.getChargerType(plugged, context));
                fragment.statusTextBottom.setText(R.string.is_charging);

                // Remaining charge time is the per-percent rate times the missing percent, e.g.
                // level 70 gives 30 times the AC rate. USB and wireless share the non-AC rate.
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                    time = DensityUtils.splitTime(BatteryUtil.getChargeTimePerPercent(true) * (100 - level));
                } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    time = DensityUtils.splitTime(BatteryUtil.getChargeTimePerPercent(false) * (100 - level));
                }
                // Below 80 percent shows the waiting icon, 80 to 99 the trickle icon, and 100 the
                // full icon with the fully charged text.
                if (level < 80) {
                    fragment.statusIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.waiting_state));
                    fragment.statusTextTop.setText(R.string.is_charging);
                    fragment.statusTextBottom.setText(R.string.is_charging);
                } else if (level < 100) {
                    fragment.statusIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.trickle_state));
                    fragment.statusTextTop.setText(R.string.is_charging);
                    fragment.statusTextBottom.setText(R.string.is_charging);
                } else {
                    fragment.statusIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fullcharge_state));
                    fragment.statusTextTop.setText(R.string.fully_charged);
                    fragment.statusTextBottom.setText(R.string.fully_charged);
                }
            } else {            // 未充电
                fragment.statusIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.waiting_state));
                fragment.chargerTypeTop.setVisibility(View.INVISIBLE);
                fragment.statusTextTop.setText(R.string.pending_charge);
                fragment.chargerTypeBottom.setVisibility(View.INVISIBLE);
                fragment.statusTextBottom.setText(R.string.pending_charge);
                // Usage time left is the level times the per-percent usage time, e.g. 40 percent
                // gives 40 times that figure.
                time = DensityUtils.splitTime(level * BatteryUtil.getUsageTimePerPercent(BatteryApplication.instance));
            }

            fragment.batteryLayoutTop.setVisibility(View.VISIBLE);
            fragment.pendingTextTop.setVisibility(View.GONE);
            fragment.batteryLayoutBottom.setVisibility(View.VISIBLE);
            fragment.pendingTextBottom.setVisibility(View.GONE);
            // Hours are hidden when zero and otherwise padded to two digits, e.g. 7 becomes
            // "07".
            if (time[0] == 0) {
                fragment.hoursTop.setVisibility(View.GONE);
                fragment.hoursLabelTop.setVisibility(View.GONE);
                fragment.hoursBottom.setVisibility(View.GONE);
                fragment.hoursLabelBottom.setVisibility(View.GONE);
            } else {
                if (time[0] < 10) {
                    fragment.hoursTop.setVisibility(View.VISIBLE);
                    fragment.hoursLabelTop.setVisibility(View.VISIBLE);
                    fragment.hoursTop.setText("0" + time[0]);
                    fragment.hoursBottom.setVisibility(View.VISIBLE);
                    fragment.hoursLabelBottom.setVisibility(View.VISIBLE);
                    fragment.hoursBottom.setText("0" + time[0]);
                } else {
                    fragment.hoursTop.setVisibility(View.VISIBLE);
                    fragment.hoursLabelTop.setVisibility(View.VISIBLE);
                    fragment.hoursTop.setText("" + time[0]);
                    fragment.hoursBottom.setVisibility(View.VISIBLE);
                    fragment.hoursLabelBottom.setVisibility(View.VISIBLE);
                    fragment.hoursBottom.setText("" + time[0]);
                }
            }
            // 满电时改为显示涓流充电倒计时
            if (time[1] >= 10) {
                // Two-digit minutes show unchanged. Below 10 they are padded unless the level is
                // 100, where the trickle settings decide what appears.
                fragment.minutesTop.setText("" + time[1]);
                fragment.minutesBottom.setText("" + time[1]);
            } else if (level != 100) {
                fragment.minutesTop.setText("0" + time[1]);
                fragment.minutesBottom.setText("0" + time[1]);
            } else if (!(Boolean) AppConfig.getPreference(context, "config", "trickle_is_finish", Boolean.class, false)) {
                // The countdown defaults to 15. Values 1 to 9 are padded, negatives show 15, and 0
                // or 10 and up show as stored.
                int countdown = (Integer) AppConfig.getPreference(context, "config", "trickle_TIME", Integer.class, 15);
                if (countdown < 10 && countdown > 0) {
                    fragment.minutesTop.setText("0" + countdown);
                    fragment.minutesBottom.setText("0" + countdown);
                } else if (countdown < 0) {
                    fragment.minutesTop.setText("15");
                    fragment.minutesBottom.setText("15");
                } else {
                    fragment.minutesTop.setText(String.valueOf(countdown));
                    fragment.minutesBottom.setText(String.valueOf(countdown));
                }
            } else {
                // Once trickle is finished, the time is shown only when no AC, USB or wireless
                // charger is plugged in; otherwise the time rows are hidden.
                if (plugged != BatteryManager.BATTERY_PLUGGED_AC && plugged != BatteryManager.BATTERY_PLUGGED_USB && plugged != BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    fragment.batteryLayoutTop.setVisibility(View.VISIBLE);
                    fragment.pendingTextTop.setVisibility(View.GONE);
                    fragment.batteryLayoutBottom.setVisibility(View.VISIBLE);
                    fragment.pendingTextBottom.setVisibility(View.GONE);
                    if (time[1] >= 10) {
                        fragment.minutesTop.setText("" + time[1]);
                        fragment.minutesBottom.setText("" + time[1]);
                    } else {
                        fragment.minutesTop.setText("0" + time[1]);
                        fragment.minutesBottom.setText("0" + time[1]);
                    }
                } else {
                    fragment.batteryLayoutTop.setVisibility(View.GONE);
                    fragment.batteryLayoutBottom.setVisibility(View.GONE);
                }
                fragment.statusIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.waiting_state));
            }

            // 超过间隔时间则请求广告
            fragment.currentTime = System.currentTimeMillis();
            // Uses the same lastShowTime as ChargeFragment.onResume, so a broadcast right after
            // resume does not request a second ad inside the interval.
            if (fragment.currentTime - fragment.lastShowTime >= fragment.intervalMillis && !fragment.isFinished) {
                fragment.lastShowTime = fragment.currentTime;
                AdPartners.requestPartner(0, fragment.adManager);
            }
        } else if (action.equals("update_countdown_action")) {
            // Values 1 to 9 are padded to two digits, negatives fall back to "15", and larger
            // values show as sent.
            int countdown = intent.getIntExtra("countdown_extra", 0);
            if (countdown == 0) {       // 倒计时为0时显示01
                fragment.minutesTop.setText("01");
                fragment.minutesBottom.setText("01");
            } else if (countdown < 10 && countdown >= 0) {
                fragment.minutesTop.setText("0" + countdown);
                fragment.minutesBottom.setText("0" + countdown);
            } else if (countdown < 0) {
                fragment.minutesTop.setText("15");
                fragment.minutesBottom.setText("15");
            } else {
                fragment.minutesTop.setText("" + countdown);
                fragment.minutesBottom.setText("" + countdown);
            }
        } else if (action.equals("stop_trickle_action")) {
            // When trickle charging stops, hides the time rows and returns to the waiting icon.
            fragment.batteryLayoutTop.setVisibility(View.GONE);
            fragment.batteryLayoutBottom.setVisibility(View.GONE);
            fragment.statusIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.waiting_state));
        }
    }
}

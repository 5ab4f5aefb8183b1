/*
 * Turns battery broadcasts into the optimize screen's readout. It stores volts, the old and new
 * charge percent and a charging flag on the shared OptimizeActivity, then fills summaryText,
 * progressCircle, detailText and percentText. When charging, percentText shows the clock time at
 * which the charge is expected to finish. When that estimate is zero, it shows a trickle end time
 * or a discharge estimate instead. When not charging, it shows when the battery is expected to run
 * down. A separate countdown action only rewrites percentText.
 */
package com.to.optimizer.battery.optimize.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.main.BatteryApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the activity it updates and writes straight into that activity's package-private fields
 * and views, so it must be registered while those views exist.
 */
class BatteryReceiver extends BroadcastReceiver {
  final OptimizeActivity activity;

  BatteryReceiver(OptimizeActivity optimizeActivity) {
    this.activity = optimizeActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Battery broadcasts are handled first; any other action falls through to the countdown check
    // at the end.
    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
      int voltage = intent.getIntExtra("voltage", 0);
      // The voltage extra is scaled by its size: 4200 becomes 4.2, 420 becomes 4.2, and 4 is kept
      // as 4.0, so each form comes out in volts. A missing extra gives 0.0.
      if (voltage < 1000) {
        if (voltage < 10) {
          activity.volts = ((1.0D * voltage));
        } else {
          activity.volts = voltage / 100.0D;
        }
      } else {
        activity.volts = voltage / 1000.0D;
      }
      // This runs before targetProgress is reassigned, so remainingMah is based on the percent
      // from the previous broadcast, or on the activity's starting value for the first one.
      activity.remainingMah = (int)(activity.batteryCapacity * activity.targetProgress / 100.0D);
      int level = intent.getIntExtra("level", 100);
      int scale = intent.getIntExtra("scale", 0);
      // Integer math turns level and scale into a whole percent. For example, level 45 with scale
      // 50 gives 90, and level 1 with scale 3 gives 33.
      activity.targetProgress = (level * 100 / scale);

      // The first broadcast sets finished and starts the activity's animations. Later broadcasts
      // write the percent text and the circle progress directly.
      if (activity.finished) {
        activity.summaryText.setText(activity.targetProgress + "%");
        activity.progressCircle.setProgress(activity.targetProgress);
      } else {
        activity.finished = true;
        activity.playAnimations();
      }
      // Both the charging and full statuses count as charging. Every other status, including a
      // missing one, clears the flag.
      switch (intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)) {
        case BatteryManager.BATTERY_STATUS_CHARGING:
          activity.charging = true;
          break;
        case BatteryManager.BATTERY_STATUS_FULL:
          activity.charging = true;
          break;
        default:
          activity.charging = false;
          break;
      }
      if (activity.charging) {
        // A missing plugged extra is treated as AC. Plug types other than AC, USB and wireless hit
        // the default case, which leaves detailText and percentText unchanged.
        switch (intent.getIntExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC)) {
          case BatteryManager.BATTERY_PLUGGED_AC:
            // Below 100 percent the charging tip is shown. At 100 percent the complete tip is
            // shown only once the trickle_is_finish preference is true.
            if (activity.targetProgress != 100) {
              activity.detailText.setText(R.string.to_optimize_act_time_charging_tip);
            } else if (((Boolean) AppConfig.getPreference(context, "config", "trickle_is_finish",
                Boolean.class, Boolean.valueOf(false)))
                .booleanValue()) {
              activity.detailText.setText(R.string.to_optimize_act_time_complete_tip);
            } else {
              activity.detailText.setText(R.string.to_optimize_act_time_charging_tip);
            }
            // Time to full is the remaining percent times BatteryUtil's per-percent duration for
            // AC. For example, at 80 percent it is 20 times that duration, added to now to get the
            // displayed end time.
            long chargeTime = (100 - activity.targetProgress)
                * BatteryUtil.getMillisPerPercent(true);
            // A zero estimate, as at 100 percent, skips the end-time display, and elapsedTime
            // keeps its earlier value.
            if (chargeTime != 0l) {
              activity.elapsedTime = (chargeTime + System.currentTimeMillis());
              try {
                // HH:mm with an English locale gives a 24-hour time with Western digits whatever
                // the device locale. A format failure blanks the text.
                activity.percentText
                    .setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(
                        activity.elapsedTime)));
              } catch (Exception e) {
                activity.percentText.setText("");
              }
            } else {
              // Once trickle charging is recorded as finished, the readout switches to the
              // discharge estimate. Otherwise it shows when trickle charging ends.
              if (((Boolean) AppConfig.getPreference(context, "config",
                  "trickle_is_finish", Boolean.class, Boolean.valueOf(false))).booleanValue()) {
                activity.detailText.setText(R.string.to_optimize_act_time_complete_tip);
                // The discharge estimate is the current percent times the per-percent duration
                // from BatteryUtil's context overload. Unlike the not-charging branch, it is not
                // stored in elapsedTime.
                long dischargeTime = BatteryUtil.getMillisPerPercent(BatteryApplication.instance)
                    * activity.targetProgress;
                long now = System.currentTimeMillis();
                long endTime = dischargeTime + now;
                SimpleDateFormat format = new SimpleDateFormat("HH:mm",
                    Locale.ENGLISH);
                Date endDate = new Date(endTime);
                Calendar nowCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                nowCalendar.setTimeInMillis(now);
                endCalendar.setTimeInMillis(endTime);
                // The day gap comes from the difference in day-of-year between the end time and
                // now.
                int days = endCalendar.get(Calendar.DAY_OF_YEAR)
                    - nowCalendar.get(Calendar.DAY_OF_YEAR);
                // A negative gap means the end falls in the next year, so the current year's
                // length is added. For example, day 2 minus day 365 in a 365-day year gives -363 +
                // 365 = 2.
                if (days < 0) {
                  days = endCalendar.get(Calendar.DAY_OF_YEAR)
                      - nowCalendar.get(Calendar.DAY_OF_YEAR)
                      + nowCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                }
                // Two or more days shows a day count, one day shows the tomorrow label plus the
                // time, and zero shows only the time.
                if (days > 1) {
                  try {
                    activity.percentText.setText(activity.getString(R.string.to_time_day, days));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                } else if (days > 0) {
                  try {
                    activity.percentText.setText(
                        activity.getString(R.string.to_time_tomorrow)
                            + " " + format.format(endDate));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                } else {
                  try {
                    activity.percentText.setText(format.format(endDate));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                }
              } else {
                // The trickle length comes from the trickle_TIME preference in minutes, defaulting
                // to 15. The end time is now plus that many minutes.
                int trickleMinutes = ((Integer) AppConfig.getPreference(context, "config", "trickle_TIME",
                    Integer.class, Integer.valueOf(15))).intValue();
                // A stored 0 is shown as one minute from now, so the time never equals the current
                // minute.
                if (trickleMinutes == 0) {
                  try {
                    activity.percentText.setText(new SimpleDateFormat("HH:mm",
                        Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 60 * 1000)));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                } else {
                  try {
                    activity.percentText.setText(new SimpleDateFormat("HH:mm",
                        Locale.ENGLISH).format(new Date(
                        System.currentTimeMillis() + 60 * 1000 * trickleMinutes)));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                }
              }
            }
            break;
          // USB and wireless follow the same steps as AC, except the per-percent duration is
          // fetched with false instead of true.
          case BatteryManager.BATTERY_PLUGGED_USB:
          case BatteryManager.BATTERY_PLUGGED_WIRELESS:
            if (activity.targetProgress != 100) {
              activity.detailText.setText(R.string.to_optimize_act_time_charging_tip);
            } else if (((Boolean) AppConfig.getPreference(context, "config", "trickle_is_finish",
                Boolean.class, Boolean.valueOf(false))).booleanValue()) {
              activity.detailText.setText(R.string.to_optimize_act_time_complete_tip);
            } else {
              activity.detailText.setText(R.string.to_optimize_act_time_charging_tip);
            }
            // At 100 percent this is zero, which routes to the trickle or discharge display below.
            long usbChargeTime = (100 - activity.targetProgress)
                * BatteryUtil.getMillisPerPercent(false);
            if (usbChargeTime != 0l) {
              activity.elapsedTime = (usbChargeTime + System.currentTimeMillis());
              try {
                activity.percentText
                    .setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(
                        activity.elapsedTime)));
              } catch (Exception e) {
                activity.percentText.setText("");
              }
            } else {
              if (((Boolean) AppConfig.getPreference(context, "config",
                  "trickle_is_finish", Boolean.class, Boolean.valueOf(false))).booleanValue()) {
                activity.detailText.setText(R.string.to_optimize_act_time_complete_tip);
                long dischargeTime = BatteryUtil.getMillisPerPercent(BatteryApplication.instance)
                    * activity.targetProgress;
                long now = System.currentTimeMillis();
                long endTime = dischargeTime + now;
                SimpleDateFormat format = new SimpleDateFormat("HH:mm",
                    Locale.ENGLISH);
                Date endDate = new Date(endTime);
                Calendar nowCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                nowCalendar.setTimeInMillis(now);
                endCalendar.setTimeInMillis(endTime);
                int days = endCalendar.get(Calendar.DAY_OF_YEAR)
                    - nowCalendar.get(Calendar.DAY_OF_YEAR);
                if (days < 0) {
                  days = endCalendar.get(Calendar.DAY_OF_YEAR)
                      - nowCalendar.get(Calendar.DAY_OF_YEAR)
                      + nowCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                }
                if (days > 1) {
                  try {
                    activity.percentText.setText(activity.getString(R.string.to_time_day, days));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                } else if (days > 0) {
                  try {
                    activity.percentText.setText(
                        activity.getString(R.string.to_time_tomorrow)
                            + " " + format.format(endDate));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                } else {
                  try {
                    activity.percentText.setText(format.format(endDate));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                }
              } else {
                int trickleMinutes = ((Integer) AppConfig.getPreference(context, "config", "trickle_TIME",
                    Integer.class, Integer.valueOf(15))).intValue();
                if (trickleMinutes == 0) {
                  try {
                    activity.percentText.setText(new SimpleDateFormat("HH:mm",
                        Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 60 * 1000)));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                } else {
                  try {
                    activity.percentText.setText(new SimpleDateFormat("HH:mm",
                        Locale.ENGLISH).format(new Date(
                        System.currentTimeMillis() + 60 * 1000 * trickleMinutes)));
                  } catch (Exception e) {
                    activity.percentText.setText("");
                  }
                }
              }
            }
            break;
          default:
            break;
        }
      } else {
        // Not charging always shows the complete tip along with the discharge estimate.
        activity.detailText.setText(R.string.to_optimize_act_time_complete_tip);
        long dischargeTime = BatteryUtil.getMillisPerPercent(BatteryApplication.instance)
            * activity.targetProgress;
        long now = System.currentTimeMillis();
        // Unlike the charging branch, the discharge end time is stored in elapsedTime here.
        activity.elapsedTime = (dischargeTime + now);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm",
            Locale.ENGLISH);
        Date endDate = new Date(activity.elapsedTime);
        Calendar nowCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        endCalendar.setTimeInMillis(activity.elapsedTime);
        int days = endCalendar.get(Calendar.DAY_OF_YEAR)
            - nowCalendar.get(Calendar.DAY_OF_YEAR);
        if (days < 0) {
          days = endCalendar.get(Calendar.DAY_OF_YEAR)
              - nowCalendar.get(Calendar.DAY_OF_YEAR)
              + nowCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // A single try covers all three day cases, so any failure while formatting blanks
        // percentText.
        try {
          if (days > 1) {
            activity.percentText.setText(activity.getString(R.string.to_time_day, days));
          } else if (days > 0) {
            activity.percentText.setText(
                activity.getString(R.string.to_time_tomorrow)
                    + " " + format.format(endDate));
          } else {
            activity.percentText.setText(format.format(endDate));
          }
        } catch (Exception e) {
          activity.percentText.setText("");
        }
      }
    } else if ("update_countdown_action".equals(intent.getAction())) {
      // The countdown extra is in minutes. A missing value or 0 is shown as one minute ahead, and
      // for example 5 shows now plus five minutes.
      int countdown = intent.getIntExtra("countdown_extra", 0);
      try {
        if (countdown == 0) {
          activity.percentText
              .setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(
                  System.currentTimeMillis() + 60 * 1000)));
        } else {
          activity.percentText.setText(new SimpleDateFormat("HH:mm",
              Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 60 * 1000 * countdown)));
        }
      } catch (Exception e) {
        activity.percentText.setText("");
      }
    }
  }
}

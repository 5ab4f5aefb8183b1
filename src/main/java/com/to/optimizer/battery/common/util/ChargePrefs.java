package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, holding the charging and notification settings:
 * last_charge_status, notification, save_battery_cache, is_daily_save_battery.
 */
public class ChargePrefs {

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }
}

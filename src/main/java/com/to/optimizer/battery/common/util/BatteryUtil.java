package com.to.optimizer.battery.common.util;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.main.BatteryApplication;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Battery figures and the device settings the saver modes read and write. Times per percent are
 * in milliseconds. Several callers use other names for the same member; those names call the one
 * implementation.
 */
public class BatteryUtil {

    /** Design capacity used when the power profile gives none. */
    private static final double DEFAULT_CAPACITY = 3000;
    /** Charging currents (mA) on AC and on USB or wireless, and the average draw while in use. */
    private static final double AC_CURRENT = 1000;
    private static final double USB_CURRENT = 500;
    private static final double USAGE_CURRENT = 200;
    private static final double NOMINAL_VOLTS = 3.8;
    private static final long MILLIS_PER_HOUR = 3600000L;

    // Battery figures

    /** Design capacity in mAh from the platform power profile, or 3000 when it has none. */
    public static double getBatteryCapacity(Context context) {
        double capacity = 0;
        try {
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object instance = profile.getConstructor(Context.class).newInstance(context);
            capacity = (Double) profile.getMethod("getAveragePower", String.class)
                    .invoke(instance, "battery.capacity");
        } catch (Exception e) {
        }
        return capacity > 0 ? capacity : DEFAULT_CAPACITY;
    }

    /** Time to charge one percent on AC (true) or on USB or wireless (false). */
    public static long getChargeTimePerPercent(boolean ac) {
        double mahPerPercent = capacity() / 100;
        return (long) (mahPerPercent / (ac ? AC_CURRENT : USB_CURRENT) * MILLIS_PER_HOUR);
    }

    public static long getMillisPerPercent(boolean ac) {
        return getChargeTimePerPercent(ac);
    }

    /** Time one percent lasts in use, from a design capacity in mAh. */
    public static long getDischargeTimePerPercent(double capacity) {
        if (capacity <= 0) {
            capacity = DEFAULT_CAPACITY;
        }
        return (long) (capacity / 100 / USAGE_CURRENT * MILLIS_PER_HOUR);
    }

    public static long getUsageTimePerPercent(Context context) {
        return getDischargeTimePerPercent(capacity());
    }

    public static long getMillisPerPercent(Context context) {
        return getUsageTimePerPercent(context);
    }

    /**
     * Remaining use time in ms of remainingMah at the given voltage; without a voltage the
     * nominal one is taken. percent is the level the charge stands for.
     */
    public static long estimateSaving(Context context, int percent, int remainingMah, double volts) {
        if (remainingMah <= 0) {
            remainingMah = (int) (capacity() * percent / 100);
        }
        double factor = volts > 0 ? volts / NOMINAL_VOLTS : 1;
        return (long) (remainingMah * factor / USAGE_CURRENT * MILLIS_PER_HOUR);
    }

    private static double capacity() {
        return BatteryApplication.batteryCapacity > 0 ? BatteryApplication.batteryCapacity
                : getBatteryCapacity(BatteryApplication.appContext);
    }

    /** "AC", "USB" or "Wireless" for a BatteryManager plugged value, else "". */
    public static String getChargerType(int plugged, Context context) {
        switch (plugged) {
            case 1:
                return context.getString(R.string.charger_ac);
            case 2:
                return context.getString(R.string.charger_usb);
            case 4:
                return context.getString(R.string.charger_wireless);
            default:
                return "";
        }
    }

    public static String getChargeTypeText(int plugged, Context context) {
        return getChargerType(plugged, context);
    }

    /** Tenths of a degree to degrees, e.g. 315 gives "31.5". */
    public static String formatTemperature(int tenthsC) {
        return String.format(Locale.ENGLISH, "%.1f", tenthsC / 10.0);
    }

    /** Millivolts to volts, e.g. 3850 gives "3.85"; values already in volts stay. */
    public static String formatVoltage(int mV) {
        return String.format(Locale.ENGLISH, "%.2f", mV > 100 ? mV / 1000.0 : mV);
    }

    // Device settings: readers

    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static int getBrightness(Context context) {
        return getScreenBrightness(context);
    }

    public static boolean isAutoBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static boolean isBrightnessAuto(Context context) {
        return isAutoBrightness(context);
    }

    /** SDK 19 and below: true while automatic brightness is on, so it can be turned off. */
    public static boolean canAdjustBrightness(Context context, Object unused) {
        return isAutoBrightness(context);
    }

    /** Screen-off timeout in ms. */
    public static int getScreenTimeout(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }

    public static int getScreenOffTimeout(Context context) {
        return getScreenTimeout(context);
    }

    public static boolean isVibrateEnabled(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
                || Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing", 0) == 1;
    }

    public static boolean isVibrateOn(Context context) {
        return isVibrateEnabled(context);
    }

    public static boolean isSoundOn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /** WifiManager state: 1 off, 2 enabling, 3 on. */
    public static int getWifiState(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wm.getWifiState();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isBluetoothOn() {
        return isBluetoothEnabled();
    }

    /**
     * With enabled null reads the mobile-data state; otherwise switches it and returns whether
     * the switch was made. The switch is a hidden platform call that newer systems refuse.
     */
    public static boolean toggleMobileData(Context context, Boolean enabled) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (enabled == null) {
                Method get = ConnectivityManager.class.getMethod("getMobileDataEnabled");
                return (Boolean) get.invoke(cm);
            }
            Method set = ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class);
            set.invoke(cm, enabled);
            return true;
        } catch (Exception e) {
        }
        if (enabled == null) {
            try {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                return (Boolean) TelephonyManager.class.getMethod("getDataEnabled").invoke(tm);
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean isMobileDataEnabled(Context context, Object unused) {
        return toggleMobileData(context, null);
    }

    public static boolean isMobileDataOn(Context context, Object unused) {
        return toggleMobileData(context, null);
    }

    public static boolean isMobileDataOn(Context context) {
        return toggleMobileData(context, null);
    }

    public static boolean setMobileDataEnabled(Context context, boolean enabled) {
        return toggleMobileData(context, enabled);
    }

    public static boolean setMobileDataEnabled(boolean enabled) {
        return toggleMobileData(BatteryApplication.appContext, enabled);
    }

    public static boolean isAutoSyncEnabled() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    public static boolean isAutoSyncOn() {
        return isAutoSyncEnabled();
    }

    public static boolean isSyncOn(Context context) {
        return isAutoSyncEnabled();
    }

    /** 1 when touch feedback is on. */
    public static int getHapticFeedbackState(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** 3 power saving, 1 standard; kept by the app, standard until set. */
    public static int getPowerMode(Context context) {
        return (Integer) AppConfig.getPreference(context, "config", "power_mode", Integer.class, 1);
    }

    // Device settings: writers

    public static void setScreenBrightness(Context context, int brightness) {
        putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static void setBrightness(Context context, int brightness) {
        setScreenBrightness(context, brightness);
    }

    public static void setAutoBrightness(Context context, boolean auto) {
        putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS_MODE,
                auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void startAutoBrightness(Context context) {
        setAutoBrightness(context, true);
    }

    public static void enableBrightnessAuto(Context context) {
        setAutoBrightness(context, true);
    }

    public static void stopAutoBrightness(Context context) {
        setAutoBrightness(context, false);
    }

    public static void disableBrightnessAuto(Context context) {
        setAutoBrightness(context, false);
    }

    /** Makes sure the brightness mode is manual before a level is written. */
    public static void prepareManualBrightness(Context context) {
        if (isAutoBrightness(context)) {
            setAutoBrightness(context, false);
        }
    }

    public static void setScreenTimeout(Context context, int millis) {
        putSystemInt(context, Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }

    /**
     * Vibrate with sound off puts the ringer in vibrate mode; vibrate off with sound off makes it
     * silent; with sound on the ringer stays normal and only vibrate-when-ringing changes.
     */
    public static void setVibrate(Context context, boolean vibrate, boolean soundOff) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            if (soundOff) {
                am.setRingerMode(vibrate ? AudioManager.RINGER_MODE_VIBRATE
                        : AudioManager.RINGER_MODE_SILENT);
            } else {
                putSystemInt(context, "vibrate_when_ringing", vibrate ? 1 : 0);
            }
        } catch (SecurityException e) {
        }
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        try {
            wm.setWifiEnabled(enabled);
        } catch (SecurityException e) {
        }
    }

    public static void setBluetoothEnabled(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        try {
            if (enabled) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        } catch (SecurityException e) {
        }
    }

    public static void setAutoSyncEnabled(boolean enabled) {
        ContentResolver.setMasterSyncAutomatically(enabled);
    }

    public static void disableSync(Context context) {
        setAutoSyncEnabled(false);
    }

    public static void setPowerSaveMode(Context context, boolean saving) {
        AppConfig.setPreference(context, "config", "power_mode", saving ? 3 : 1);
    }

    /** Tells the user that a saver mode was applied. */
    public static void notifyModeChanged(Context context) {
        Toast.makeText(context, R.string.mode_applied, Toast.LENGTH_SHORT).show();
    }

    private static void putSystemInt(Context context, String name, int value) {
        try {
            Settings.System.putInt(context.getContentResolver(), name, value);
        } catch (Exception e) {
        }
    }
}

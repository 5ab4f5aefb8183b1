/*
 * Static helpers keep the app's settings in private SharedPreferences files, mostly one named
 * config. They do this through getPreference and setPreference, which choose the typed getter or
 * putter from a boxed type. The many small getters and setters wrap that pair with fixed keys and
 * defaults, and some keys work together, such as boost_charging with its backup, or shc_ready with
 * the shortcut broadcasts. A map from package name to request id is kept as one string in
 * install_battery; serializeMap encodes it and parseMap decodes it. The remaining helpers read
 * package, network, time and screen data, build URIs, and assemble the query fragment stored in
 * SharedValues.newsQuery. Helpers that use BatteryApplication.appContext need it set before they
 * run.
 */
package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.WindowManager;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.SharedValues;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.main.BatteryApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class AppConfig {

    private static final String TAG = AppConfig.class.getSimpleName();

    /**
     * Formats the epoch-millisecond time as "yyyy-MM-dd HH" in the default time zone and parses
     * the text after the space, so 14:30 local time gives 14 and 09:05 gives 9. Any failure leaves
     * 0, which is also the result for the midnight hour.
     */
    public static int getHour(long time) {
        int hour = 0;
        try {
            final Date date = new Date(time);
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
            final String date_time = dateFormat.format(date);
            final String[] sp = date_time.split(" ");
            hour = Integer.valueOf(sp[1]);
        } catch (Exception e) {
        }
        return hour;
    }

    /**
     * Stored intervals are in seconds and are returned in milliseconds, so a stored 30 gives
     * 30000. A non-positive position, or a missing or non-positive value, gives the default: 120000
     * for position 6 and 60000 for every other position.
     */
    public static long getAdRequestInterval(Context c, int position) {
        long v = 0;
        if (position > 0) {
            // The default passed here is an Integer, so getPreference falls back to 0L for a
            // missing key.
            v = (Long) getPreference(c, "config", "ad_req_interval_key" + position, Long.class, 0);
        }
        if (v < 1) {
            return position == 6 ? 120000 : 60000;
        } else {
            return v * 1000;
        }
    }

    /**
     * The stored interval in seconds as it is, 0 when unset.
     */
    public static long getIntervalSeconds(Context c, int position) {
        return (Long) getPreference(c, "config", "ad_req_interval_key" + position, Long.class, 0L);
    }

    /**
     * Returns null for a null name; otherwise the name is appended as it is as the id query
     * parameter of the store details page.
     */
    public static Uri buildPlayStoreUri(String packagename) {
        if (packagename == null)
            return null;
        return Uri.parse("https://play.google.com/store/apps/details?id=" + packagename);
    }

    /**
     * Reads key from the named private file, choosing the getter from the simple name of type.
     * Only Boolean, Float, Integer, Long and String are handled; any other type, or a null
     * defaultValue, returns null without reading. A default of a different boxed type is replaced
     * by false, zero or null, so type Long with default Integer 0 reads with 0L. Callers cast the
     * result, so type must match how the key was stored.
     */
    public static Object getPreference(Context context, String fileName, String key, Class<?> type, Object defaultValue) {
        Object value = null;
        int i = 0;
        if (defaultValue != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // "java.lang.Boolean" -> "Boolean"
            String typeName = type.getName().substring(10);
            if (typeName.equals("Boolean")) {
                boolean b = false;
                if ((defaultValue instanceof Boolean))
                    b = ((Boolean) defaultValue).booleanValue();
                value = sharedPreferences.getBoolean(key, b);
            } else if (typeName.equals("Float")) {
                float f = 0.0F;
                if ((defaultValue instanceof Float))
                    f = ((Float) defaultValue).floatValue();
                value = Float.valueOf(sharedPreferences.getFloat(key, f));
            } else if (typeName.equals("Integer")) {
                if ((defaultValue instanceof Integer)) {
                    i = ((Integer) defaultValue).intValue();
                }
                value = sharedPreferences.getInt(key, i);
            } else if (typeName.equals("Long")) {
                long l = 0L;
                if ((defaultValue instanceof Long))
                    l = ((Long) defaultValue).longValue();
                value = sharedPreferences.getLong(key, l);
            } else if (typeName.equals("String")) {
                String defString = null;
                if ((defaultValue instanceof String))
                    defString = (String) defaultValue;
                value = sharedPreferences.getString(key, defString);
            }
        }
        return value;
    }

    /**
     * Returns this app's manifest version name, or "" if the package lookup throws.
     */
    public static String getVersionName() {
        PackageManager pm = BatteryApplication.appContext.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    BatteryApplication.appContext.getPackageName(), 0);

            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Codes 1 to 5, 8 and 9 map to fixed network names; 6, 7 and any other code give "none".
     */
    public static String getAdNetworkName(int partner) {
        String v = "";
        switch (partner) {
            case 1:
                v = "ziyou";
                break;
            case 2:
                v = "facebook";
                break;
            case 3:
                v = "admob";
                break;
            case 4:
                v = "applovin";
                break;
            case 5:
                v = "mobvista";
                break;
            case 8:
                v = "facebook2";
                break;
            case 9:
                v = "admob2";
                break;
            default:
                v = "none";
        }
        return v;
    }

    /**
     * Adds packname with its reqid to the map stored as one string under pkg_names. Nothing is
     * written while that string is absent, and an existing packname keeps its first reqid. commit
     * writes synchronously.
     */
    public static void recordInstalledPackage(Context context, String packname, String reqid) {
        SharedPreferences sp = context.getSharedPreferences(
                "install_battery", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String str = sp.getString("pkg_names", null);
        if (str != null) {
            Map map = parseMap(str);
            if (!map.containsKey(packname)) {
                map.put(packname, reqid);
                String ls = serializeMap(map);
                editor.putString("pkg_names", ls);
                editor.commit();
            }
        }
    }

    /**
     * Removes packname from the same map and returns its reqid, or null when the string or the key
     * is missing. A reqid stored as "" also comes back as null, because serializeMap writes it as
     * nothing and parseMap reads a missing value as null.
     */
    public static String removeInstalledPackage(Context context, String packname) {
        String v = null;
        SharedPreferences sp = context.getSharedPreferences(
                "install_battery", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String str = sp.getString("pkg_names", null);
        if (str != null) {
            Map map = parseMap(str);
            if (map.containsKey(packname)) {
                v = (String) map.get(packname);
                map.remove(packname);
                String ls = serializeMap(map);
                editor.putString("pkg_names", ls);
                editor.commit();
            }
        }
        return v;
    }

    /**
     * Writes each entry as key'value and joins entries with ^, so {a=1, b=null} gives a'1^b', in
     * the map's iteration order. Keys and values must not contain ' or ^, because parseMap splits
     * on them. A null key throws on toString.
     */
    public static String serializeMap(Map kVs) {
        final StringBuffer strBuf = new StringBuffer();
        Iterator iter = kVs.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            strBuf.append(entry.getKey().toString()).append("'")
                    .append(entry.getValue() == null ? "" : entry.getValue().toString())
                    .append(iter.hasNext() ? "^" : "");
        }
        return strBuf.toString();
    }

    /**
     * Stores interval in seconds, as getAdRequestInterval reads it back. A position below 1 or an
     * interval of 0 or less is ignored and leaves any earlier value in place.
     */
    public static void setAdRequestInterval(Context c, int position, long interval) {
        if (position < 1 || interval <= 0)
            return;
        setPreference(c, "config", "ad_req_interval_key" + position, interval);
    }

    /**
     * getInitServerTime reads this back and gives 0 while it is unset.
     */
    public static void setInitServerTime(Context c, long t) {
        setPreference(c, "config", "init_server_time", t);
    }

    /**
     * Stores a value in the "config" file.
     */
    public static void setPreference(Context context, String key, Object value) {
        setPreference(context, "config", key, value);
    }

    /**
     * Writes value with the putter that matches its runtime class; mode 0 is private. A value of
     * any other class, including null, writes nothing, yet commit still runs synchronously.
     */
    public static void setPreference(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, 0).edit();
        if ((value instanceof Boolean)) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if ((value instanceof Float)) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if ((value instanceof Integer)) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if ((value instanceof Long)) {
            editor.putLong(key, ((Long) value).longValue());
        } else if ((value instanceof String)) {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /**
     * Enabling first records the previous state in boost_charging_backup, 1 for on and 2 for off,
     * and then turns it on. Disabling restores that recorded state rather than forcing off; with
     * backup 0 it changes nothing. Example: off, then enable, gives backup 2 and on; disable then
     * gives off. Enabling twice records 1 on the second call, so a later disable leaves it on. The
     * backup is not cleared after a restore.
     */
    public static void setBoostCharging(Context context, boolean value) {
        if (value) {
            if ((Boolean) AppConfig.getPreference(context, "config", "boost_charging", Boolean.class, false)) {
                AppConfig.setPreference(context, "config", "boost_charging_backup", 1);
            } else {
                AppConfig.setPreference(context, "config", "boost_charging_backup", 2);
            }
            AppConfig.setPreference(context, "config", "boost_charging", value);
        } else {
            int prevState = (Integer) AppConfig.getPreference(context, "config", "boost_charging_backup", Integer.class, 0);
            if (prevState == 1) {
                AppConfig.setPreference(context, "config", "boost_charging", true);
            } else if (prevState == 2) {
                AppConfig.setPreference(context, "config", "boost_charging", false);
            }
        }
    }

    /**
     * True only when an active network exists and reports isAvailable; with no active network the
     * result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            available = networkInfo.isAvailable();
        }
        return available;
    }

    /**
     * 0 until setBoostCharging(true) first runs, then 1 or 2 as set there.
     */
    public static int getBoostChargingBackup(Context context) {
        return (Integer) AppConfig.getPreference(context, "config", "boost_charging_backup", Integer.class, 0);
    }

    /**
     * Returns versionCode as a decimal string, or "" when the lookup throws.
     */
    public static String getVersionCode() {

        PackageManager pm = BatteryApplication.appContext.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    BatteryApplication.appContext.getPackageName(), 0);
            return packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void setShowLikeStart(Context context, int value) {
        AppConfig.setPreference(context, "config", "show_like_start", value);
    }

    public static void setShowLike(Context context, boolean value) {
        AppConfig.setPreference(context, "config", "show_like", value);
    }


    // 权限Permission
    public static boolean hasPermission(String permName) {
        // Asks the package manager whether permName is granted to this app's own package.
        PackageManager pm = BatteryApplication.appContext.getPackageManager();
        if (pm.checkPermission(permName, BatteryApplication.appContext.getPackageName()) !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // granted way, just return true
        return true;
    }

    public static int getBoostChargingStart(Context context) {
        return (Integer) AppConfig.getPreference(context, "config", "boost_charging_start", Integer.class, 0);
    }

    /**
     * Each of the two recognized names has its own counter, ad_show_count or ad_show_count_1. The
     * counter is read, increased and stored, and the new count is returned, so a stored 2 gives 3.
     * Any other name returns 0 and writes nothing, and a null name throws.
     */
    public static int incrementAdShowCount(String name) {
        int v = 0;
        if (name.equals("facebook")) {
            v = (Integer) AppConfig.getPreference(BatteryApplication.appContext, "config", "ad_show_count", Integer.class, 0) + 1;
            AppConfig.setPreference(BatteryApplication.appContext, "config", "ad_show_count", v);
        } else if (name.equals("admob")) {
            v = (Integer) AppConfig.getPreference(BatteryApplication.appContext, "config", "ad_show_count_1", Integer.class, 0) + 1;
            AppConfig.setPreference(BatteryApplication.appContext, "config", "ad_show_count_1", v);
        }
        return v;
    }

    /**
     * Returns the packageName from this app's own package info, or "" if the lookup throws.
     */
    public static String getPackageName() {
        PackageManager pm = BatteryApplication.appContext.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    BatteryApplication.appContext.getPackageName(), 0);

            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setShowLikeEnd(Context context, int value) {
        AppConfig.setPreference(context, "config", "show_like_end", value);
    }

    /**
     * desk_ball is always stored in config. Only turning it on also sets desktop_offon in the
     * suspendedball file, so turning it off leaves that flag as it was.
     */
    public static void setDeskBall(Context context, boolean state) {
        AppConfig.setPreference(context, "config", "desk_ball", state);
        if (state) {
            AppConfig.setPreference(context, "suspendedball", "desktop_offon", state);
        }
    }

    public static int getBoostChargingEnd(Context context) {
        return (Integer) AppConfig.getPreference(context, "config", "boost_charging_end", Integer.class, 0);
    }

    /**
     * Reads the counter that incrementAdShowCount updates; it is 0 when unset or for an
     * unrecognized name.
     */
    public static int getAdShowCount(String name) {
        int v = 0;
        if (name.equals("facebook")) {
            v = (Integer) AppConfig.getPreference(BatteryApplication.appContext, "config", "ad_show_count", Integer.class, 0);
        } else if (name.equals("admob")) {
            v = (Integer) AppConfig.getPreference(BatteryApplication.appContext, "config", "ad_show_count_1", Integer.class, 0);
        }
        return v;
    }

    /**
     * Returns the named string entry from the application meta-data in this app's manifest, or ""
     * only when the package lookup throws.
     */
    public static String getUmengChannel() {
        PackageManager pm = BatteryApplication.appContext.getPackageManager();

        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void setBoostChargingStart(Context context, int value) {
        AppConfig.setPreference(context, "config", "boost_charging_start", value);
    }

    public static void setRemoteScState(Context context, boolean value) {
        AppConfig.setPreference(context, "config", "remote_sc_state", value);
    }

    /**
     * The default is an Integer, so a missing key reads as 0L.
     */
    public static long getInitServerTime(Context c) {
        return (Long) AppConfig.getPreference(c, "config", "init_server_time", Long.class, 0);
    }

    /**
     * Reverses serializeMap: the text is split on ^ into entries and each entry on ' into key and
     * value. A missing value, as in b', becomes null, and empty segments are skipped, so "" or "^"
     * gives an empty map. Example: a'1^b' gives {a=1, b=null}.
     */
    public static Map parseMap(String text) {
        final Map map = new HashMap();
        StringTokenizer entryToks = new StringTokenizer(text, "^");
        while (entryToks.hasMoreTokens()) {
            StringTokenizer keyValueToks = new StringTokenizer(entryToks.nextToken(), "'");
            String key = keyValueToks.nextToken();
            String value = keyValueToks.hasMoreTokens() ? keyValueToks.nextToken() : null;
            map.put(key, value);
        }
        return map;
    }

    /**
     * Sets both counters read by getAdShowCount back to 0.
     */
    public static void resetAdShowCounts() {
        AppConfig.setPreference(BatteryApplication.appContext, "config", "ad_show_count", 0);
        AppConfig.setPreference(BatteryApplication.appContext, "config", "ad_show_count_1", 0);
    }

    public static void setBoostChargingEnd(Context context, int value) {
        AppConfig.setPreference(context, "config", "boost_charging_end", value);
    }

    public static void setLocalUnlockState(Context context, boolean value) {
        AppConfig.setPreference(context, "config", "local_unlock_state", value);
    }

    /**
     * Returns today's date in the default time zone as yyyy-MM-dd; null only if formatting throws.
     */
    public static String getCurrentDate() {
        String today = null;
        try {
            final Date date = new Date(System.currentTimeMillis());
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            today = dateFormat.format(date);
        } catch (Exception e) {
        }
        return today;
    }

    /**
     * Stores the shared query fragment in SharedValues.newsQuery, with every part starting with
     * "&". user_id is always added, even when empty. The country goes under "region" and the time
     * zone name under "tz_name". For example, with no phone-state permission, language "en" and no
     * location data, the result is "&user_id=&min_seq=1443074910000&language=en".
     */
    public static void initRequestParams(Context context) {
        String deviceId = DeviceInfo.getDeviceId();
        String user_id = "&user_id=" + deviceId;

        String language_param = "";
        Locale currLocale = context.getResources().getConfiguration().locale;
        if (!StringUtils.isEmpty(currLocale.getLanguage())) {
            language_param = "&language=" + currLocale.getLanguage();
        }

        String country_param = "";
        String tz_name_param = "";
        // Country and time zone are appended as returned; StringUtils.isEmpty also drops a value
        // that is the literal text "null".
        LocationInfo locationInfo = new LocationInfo(context);
        if (!StringUtils.isEmpty(locationInfo.getCountry())) {
            country_param = "&region=" + locationInfo.getCountry();
        }
        if (!StringUtils.isEmpty(locationInfo.getTimeZoneName())) {
            tz_name_param = "&tz_name=" + locationInfo.getTimeZoneName();
        }
        // Parameters go in a fixed order: user_id, min_seq, language, region, tz_name.
        StringBuffer buffer = new StringBuffer("");
        buffer.append(user_id);
        final String MIN_SEQ = "1443074910000";
        if (!StringUtils.isEmpty("&min_seq=" + MIN_SEQ)) {
            buffer.append("&min_seq=" + MIN_SEQ);
        }
        if (!StringUtils.isEmpty(language_param)) {
            buffer.append(language_param);
        }
        if (!StringUtils.isEmpty(country_param)) {
            buffer.append(country_param);
        }
        if (!StringUtils.isEmpty(tz_name_param)) {
            buffer.append(tz_name_param);
        }
        SharedValues.newsQuery = buffer.toString();
    }

    /**
     * @return 时区偏移量（单位：小时，含夏令时）
     */
    public static int getTimezoneOffsetHours() {
        // Adds the zone offset and the daylight-saving offset in milliseconds, then divides by
        // 3,600,000. Integer division drops the fraction toward zero, so +5:30 (19,800,000 ms)
        // gives 5 and -3:30 gives -3.
        Calendar rightNow = Calendar.getInstance();
        int offset = rightNow.get(Calendar.ZONE_OFFSET) +
                rightNow.get(Calendar.DST_OFFSET);
        return offset / (60 * 60 * 1000);
    }

    /**
     * Returns width and then height of the default display, in pixels.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        return new int[]{screenWidth, screenHeight};

    }

    public static boolean isRemoteScEnabled(Context context) {
        return (boolean) AppConfig.getPreference(context, "config", "remote_sc_state", Boolean.class, false);
    }

    /**
     * ensureShortcut sets this flag to true and removeShortcut sets it to false.
     */
    public static boolean isShortcutReady(Context context) {
        return (boolean) AppConfig.getPreference(context, "config", "shc_ready", Boolean.class, false);
    }

    /**
     * Broadcasts the launcher uninstall action with the same name and target action that
     * installShortcut uses, so the launcher can match the shortcut. It then clears shc_ready, so
     * ensureShortcut installs again.
     */
    public static void removeShortcut(Context context) {
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.main_name));
        Intent shortcutIntent = new Intent();
        shortcutIntent.setAction("com.to.optimizer.quickoptimize");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(shortcut);
        AppConfig.setPreference(context, "config", "shc_ready", false);
    }

    /**
     * Installs only while shc_ready is false and then marks it true. The flag records that the
     * broadcast was sent, not that a launcher added the shortcut.
     */
    public static void ensureShortcut(Context context) {
        boolean shcReady = (boolean) AppConfig.getPreference(context, "config", "shc_ready", Boolean.class, false);
        if (!shcReady) {
            installShortcut(context);
            AppConfig.setPreference(context, "config", "shc_ready", true);
        }
    }

    /**
     * Unlike the other flags here, this one defaults to true when unset.
     */
    public static boolean isLocalUnlocked(Context context) {
        return (Boolean) AppConfig.getPreference(context, "config", "local_unlock_state", Boolean.class, true);
    }

    /**
     * Chooses the policy page from the policy_lang string resource: ja and ko have their own
     * pages, and en or any other value gets the default page.
     */
    public static Uri getPrivacyPolicyUri(Context context) {
        Uri uri;
        String lang = context.getString(R.string.policy_lang);
        if ("en".equals(lang)) {
            uri = Uri.parse("http://policy.vendor.example/policy/Privacy_Policy_Optimizer.html");
        } else if ("ja".equals(lang)) {
            uri = Uri.parse("http://policy.vendor.example/policy/Privacy_Policy_Optimizer_jp.html");
        } else if ("ko".equals(lang)) {
            uri = Uri.parse("http://policy.vendor.example/policy/Privacy_Policy_Optimizer_kr.html");
        } else {
            uri = Uri.parse("http://policy.vendor.example/policy/Privacy_Policy_Optimizer.html");
        }
        return uri;
    }

    /**
     * The install request carries the app name label, duplicate=false so the launcher is asked not
     * to add a second copy, the launcher icon bitmap, and an intent with the quick-optimize action
     * to run when the shortcut is tapped.
     */
    private static void installShortcut(Context context) {
        Intent shortcut = new Intent();
        shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.main_name));
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(
                Intent.EXTRA_SHORTCUT_ICON,
                BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.launcher_icon));
        Intent shortcutIntent = new Intent();
        shortcutIntent.setAction("com.to.optimizer.quickoptimize");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(shortcut);
    }
}

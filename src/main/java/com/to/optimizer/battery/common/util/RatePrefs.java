/*
 * Small wrapper around the private "android_rate_pref_file" preferences that stores a clean
 * counter and reads a rate count; every method opens the same file.
 */
package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.to.optimizer.battery.R;

public final class RatePrefs {
    
    /**
     * Returns 0 when no clean count has been stored yet.
     */
    public static int getCleanTimes(Context c) {
        return getPrefs(c).getInt("android_rate_clean_times", 0);
    }
    
    /**
     * Overwrites the stored value rather than adding to it, and commit writes synchronously before
     * returning.
     */
    public static void setCleanTimes(Context c, int count) {
        SharedPreferences.Editor editor = getEditor(c);
        editor.putInt("android_rate_clean_times", count);
        editor.commit();
    }
    
    public static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }
    
    public static SharedPreferences.Editor getEditor(Context c) {
        return getPrefs(c).edit();
    }
    
    /**
     * The key comes from a string resource, so it can be changed without touching this code; a
     * missing value reads as 0.
     */
    public static int getRateCount(Context c) {
        SharedPreferences prefs = getPrefs(c);
        return prefs.getInt(c.getString(R.string.rate_key), 0);
    }
}

/*
 * Reads the device identifier and the secure Android ID, and checks whether a network is active,
 * all through BatteryApplication.appContext, returning an empty or false result when a required
 * permission is missing.
 */
package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.to.optimizer.battery.main.BatteryApplication;

/**
 * Provides static methods for getting device-specific information.
 */
public class DeviceInfo {

    private static final String TAG = DeviceInfo.class.getSimpleName();

    /**
     *
     * @return 设备ID；没有读取手机状态的权限时返回空字符串
     */
    public static String getDeviceId() {
        // Without the phone-state permission no telephony call is made; nullToEmpty also turns a
        // null id, or the literal text "null", into "".
        if (!AppConfig.hasPermission("android.permission.READ_PHONE_STATE")) {
            return "";
        }

        TelephonyManager tm = (TelephonyManager) BatteryApplication.appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        return StringUtils.nullToEmpty(tm.getDeviceId());
    }

    public static String getAndroidId() {
        String androidId = "";
        // Any exception from the settings lookup leaves the empty default.
        try {
            androidId = Settings.Secure.getString(BatteryApplication.appContext
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }
    
    /**
     * Both the network-state and the wifi-state permissions must be granted, or the result is
     * false. Connected means only that an active network exists; unlike
     * AppConfig.isNetworkAvailable, it does not check isAvailable. A failure while asking counts
     * as not connected.
     */
    public static boolean isNetworkConnected() {
    	 boolean connected = true;
    	 
    	 if(!AppConfig.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
    		 return false;
    	 }
    	 
    	 if(!AppConfig.hasPermission("android.permission.ACCESS_WIFI_STATE")) {
    		 return false;
    	 }
    	 
         try
         {
             Context context = BatteryApplication.appContext;
             
             ConnectivityManager conn =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);         
 
             if(conn == null || conn.getActiveNetworkInfo() == null) {
                 connected = false;
             }
         }
         catch(Exception ex)
         {
             ex.printStackTrace();
             connected = false;
         }
         
        return connected;     
     }
}

/*
 * Static helpers that inspect installed packages: one reports whether a package declares an
 * input-method service, the other whether a package is signed with the same key as the "android"
 * system package. Both return false when the package data is missing or cannot be read.
 */
package com.to.optimizer.battery.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class PackageUtils {
    
    
    /**
     * Reads the package's declared services and returns true on the first one protected by
     * BIND_INPUT_METHOD; an unknown package or any other failure is printed and gives false.
     */
    public static boolean hasInputMethodService(Context c, String packageName) {
        try {
            ServiceInfo[] services = c.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES).
                    services;
            // A package that declares no services has a null services array, which falls through
            // to false.
            if (services != null) {
                for (ServiceInfo s : services) {
                    // Input-method services declare this permission so only the system can bind to
                    // them, which makes it a marker for keyboard apps.
                    if (s.permission != null && s.permission.equals(Manifest.permission.BIND_INPUT_METHOD)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Compares only the first signature of each package, so the result is true when pInfo's first
     * signature equals that of the "android" package.
     */
    public static boolean isSignedBySystem(PackageManager pManager, PackageInfo pInfo) {
        
        boolean systemPackage = false;
        
        try {
            // A null pInfo or missing signatures leave the result false; pInfo needs to have been
            // fetched with GET_SIGNATURES for the array to be filled.
            if (pInfo == null || pInfo.signatures == null) {
            } else if (pManager.getPackageInfo("android", PackageManager.GET_SIGNATURES).signatures[0]
                    .equals(pInfo.signatures[0])) {
                systemPackage = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return systemPackage;
    }
}

package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.to.optimizer.battery.common.util.PackageWhitelist;

import java.util.HashSet;
import java.util.Set;

/**
 * Packages never cleaned or killed. Each call builds a new set the caller may add to.
 */
public class SystemWhitelist {

    public static Set<String> getProtectedPackages() {
        return new HashSet<String>(PackageWhitelist.packages);
    }

    /**
     * The installed system apps.
     */
    public static Set<String> getSystemPackages(Context context) {
        Set<String> set = new HashSet<String>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                set.add(info.packageName);
            }
        }
        return set;
    }
}

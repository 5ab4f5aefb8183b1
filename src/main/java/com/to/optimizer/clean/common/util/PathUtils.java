package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Names for packages.
 */
public class PathUtils {

    /**
     * The app label of the package, or the package itself when it has none.
     */
    public static String join(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationInfo(pkg, 0).loadLabel(pm));
        } catch (Exception e) {
            return pkg;
        }
    }
}

package com.to.optimizer.battery.common.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Packages the running-app scans never list or stop: this app and the system's own parts.
 */
public class IgnoredPackages {

    private static final Collection<String> packages = new HashSet<String>(Arrays.asList(
            "com.to.optimizer",
            "android",
            "system",
            "com.android.systemui",
            "com.android.phone",
            "com.android.settings",
            "com.android.launcher",
            "com.android.launcher3",
            "com.google.android.gms",
            "com.google.android.inputmethod.latin"));

    public static Collection<String> getPackages() {
        return packages;
    }
}

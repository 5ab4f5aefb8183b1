package com.to.optimizer.clean.common.util;

import java.util.Locale;

/**
 * Byte counts as labels. Unit levels: 0 B, 1 KB, 2 MB, 3 GB.
 */
public class SizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static int getUnitLevel(long bytes) {
        int level = 0;
        double value = bytes;
        while (value >= 1024 && level < 3) {
            value /= 1024;
            level++;
        }
        return level;
    }

    /**
     * The number part of the label: two decimals, in KB below one MB and in MB above, as the
     * boost gauge shows it.
     */
    public static String getSizeValue(long bytes) {
        int level = getUnitLevel(bytes) >= 2 ? 2 : 1;
        return String.format(Locale.US, "%.2f", bytes / Math.pow(1024, level));
    }

    /**
     * For example 1536 gives "1.50KB" and 5242880 gives "5.00MB".
     */
    public static String createFilesize(long bytes) {
        int level = getUnitLevel(bytes);
        return String.format(Locale.US, "%.2f", bytes / Math.pow(1024, level)) + UNITS[level];
    }
}

/*
 * Reports device memory in bytes two ways: the kernel's total, read line by line from
 * /proc/meminfo, and the available figure that the ActivityManager fills into a MemoryInfo.
 */
package com.to.optimizer.clean.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Device memory in bytes.
 */
public class MemoryUtils {

    /**
     * MemTotal from /proc/meminfo; 0 when it cannot be read.
     */
    public static long getTotalMemory() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("MemTotal:")) {
                        // A line such as "MemTotal: 3891234 kB" keeps only its digits, 3891234,
                        // and times 1024 that gives bytes.
                        return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                    }
                }
            } finally {
                // Closing in finally releases the file even on the early return.
                reader.close();
            }
        } catch (Exception e) {
        }
        // Reached when no MemTotal line exists or reading or parsing throws.
        return 0L;
    }

    /**
     * availMem comes from the system already in bytes.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem;
    }
}

package com.to.optimizer.clean.common.util;

/**
 * Runs shell command lines.
 */
public class ShellUtils {

    /**
     * Runs the line through "sh -c" and waits for it; returns the exit code, -1 when it could not
     * run.
     */
    public static int exec(String command) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            return process.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}

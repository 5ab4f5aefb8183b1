package com.to.optimizer.clean.common.util;

/**
 * Process-wide flags of the junk scan.
 */
public class CleanSettings {
    /**
     * Set once the junk screen has stored its result groups.
     */
    public static boolean resultCached;
}

/*
 * Holds two mutable static flags, shared across the process and starting false.
 */
package com.to.optimizer.clean.junk;

public class ScanState {
    public static boolean interrupted = false;
    public static boolean flagB = false;
}

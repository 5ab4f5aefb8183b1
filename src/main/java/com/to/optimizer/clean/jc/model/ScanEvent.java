package com.to.optimizer.clean.jc.model;

/**
 * The scan panel refreshes its group totals.
 */
public class ScanEvent {
}

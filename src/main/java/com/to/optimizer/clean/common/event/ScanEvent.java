package com.to.optimizer.clean.common.event;

/**
 * Scan marker; the clean service subscribes to it.
 */
public class ScanEvent {
}

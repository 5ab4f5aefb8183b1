package com.to.optimizer.clean.common.event;

/**
 * Posted when the junk scan has ended.
 */
public class ScanEndedEvent {
}

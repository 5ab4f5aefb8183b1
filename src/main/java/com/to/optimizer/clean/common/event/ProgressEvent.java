package com.to.optimizer.clean.common.event;

/**
 * Progress marker; the clean service subscribes to it.
 */
public class ProgressEvent {
}

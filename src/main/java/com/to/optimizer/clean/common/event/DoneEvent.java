package com.to.optimizer.clean.common.event;

/**
 * Done marker; the clean service subscribes to it.
 */
public class DoneEvent {
}

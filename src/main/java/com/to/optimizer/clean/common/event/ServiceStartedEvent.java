package com.to.optimizer.clean.common.event;

/**
 * Posted when the clean service has been created.
 */
public class ServiceStartedEvent {
}

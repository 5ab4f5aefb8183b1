package com.to.optimizer.clean.common.event;

/**
 * Asks the boost engine to scan the running apps again on the next scan request.
 */
public class RefreshEvent {
}

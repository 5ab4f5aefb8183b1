package com.to.optimizer.clean.jc.model;

/**
 * The result list cleans the checked items.
 */
public class RefreshEvent {
}

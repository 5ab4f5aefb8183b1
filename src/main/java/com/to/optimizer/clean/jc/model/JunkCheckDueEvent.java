package com.to.optimizer.clean.jc.model;

/**
 * The last junk clean is unknown or more than three days old.
 */
public class JunkCheckDueEvent {
}

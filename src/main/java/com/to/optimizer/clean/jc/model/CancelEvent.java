package com.to.optimizer.clean.jc.model;

/**
 * Stops the running junk scan.
 */
public class CancelEvent {
}

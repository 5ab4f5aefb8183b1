package com.to.optimizer.clean.jc.model;

/**
 * Asks the booster whether it is up; answered with AsyncEvent.
 */
public class ScanProgressEvent {
}

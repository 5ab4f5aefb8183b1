package com.to.optimizer.clean.jc.model;

/**
 * Service is up: the cleaner starts the junk scan.
 */
public class ScanDoneEvent {
}

package com.to.optimizer.clean.jc.model;

/**
 * Makes the cleaner forget its scan session, so the next ScanDoneEvent starts a new one.
 */
public class ResetEvent {
}

package com.to.optimizer.clean.jc.model;

/**
 * The booster's answer to ScanProgressEvent.
 */
public class AsyncEvent {
}

package com.to.optimizer.clean.jc.model;

/**
 * The cleaner's answer to PingEvent.
 */
public class PongEvent {
}

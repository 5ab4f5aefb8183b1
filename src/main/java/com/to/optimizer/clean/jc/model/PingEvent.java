package com.to.optimizer.clean.jc.model;

/**
 * Asks the cleaner whether it is up; answered with PongEvent.
 */
public class PingEvent {
}

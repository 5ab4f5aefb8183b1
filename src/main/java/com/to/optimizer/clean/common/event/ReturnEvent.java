package com.to.optimizer.clean.common.event;

/**
 * Posted when the user leaves the phone boost screen.
 */
public class ReturnEvent {
}

package com.to.optimizer.clean.jc.model;

/**
 * The cleaner has handled one clean request.
 */
public class CleanFinishedEvent {
}

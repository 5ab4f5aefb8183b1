package com.to.optimizer.clean.jc.model;

/**
 * Service is up: the booster starts its scan of running apps.
 */
public class BoostCompleteEvent {
}

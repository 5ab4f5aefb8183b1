package com.to.optimizer.clean.common.event;

/**
 * Result marker; the clean service subscribes to it.
 */
public class ResultEvent {
}

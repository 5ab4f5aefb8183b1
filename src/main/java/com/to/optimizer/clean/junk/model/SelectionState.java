package com.to.optimizer.clean.junk.model;

/**
 * Selection kept by the junk cleaner; it holds nothing yet.
 */
public final class SelectionState {
}

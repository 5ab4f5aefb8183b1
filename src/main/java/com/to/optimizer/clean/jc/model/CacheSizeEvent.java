package com.to.optimizer.clean.jc.model;

/**
 * The checked total in bytes, shown by the junk screen's progress view.
 */
public class CacheSizeEvent {
    public long size;

    public CacheSizeEvent(long size) {
        this.size = size;
    }
}

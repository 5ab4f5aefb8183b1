package com.to.optimizer.clean.common.event;

import com.to.optimizer.clean.jc.model.CleanItem;

/**
 * One piece of junk found by the junk scan.
 */
public class CleanItemEvent {
    private final CleanItem item;

    public CleanItemEvent(CleanItem item) {
        this.item = item;
    }

    public CleanItem getItem() {
        return this.item;
    }
}

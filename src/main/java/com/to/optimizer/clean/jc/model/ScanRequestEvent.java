package com.to.optimizer.clean.jc.model;

/**
 * Asks the cleaner to delete the entries of one CleanGroup, without progress.
 */
public class ScanRequestEvent {
    private CleanGroup group;

    public ScanRequestEvent(CleanGroup group) {
        this.group = group;
    }

    public CleanGroup getGroup() {
        return this.group;
    }
}

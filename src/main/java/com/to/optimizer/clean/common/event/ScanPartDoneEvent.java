package com.to.optimizer.clean.common.event;

/**
 * One part of the junk scan is done; type 1 to 5 names the part.
 */
public class ScanPartDoneEvent {
    private final int type;

    public ScanPartDoneEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}

package com.to.optimizer.clean.common.event;

/**
 * State of the running-app scan: 1 = started, 2 = finished.
 */
public class ScanStateEvent {
    private final int state;

    public ScanStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}

package com.to.optimizer.clean.jc.model;

/**
 * Asks the cleaner to clean one row. Mode 1 reports progress and finishes with CleanFinishedEvent.
 */
public class CleanRequestEvent {
    private int mode;
    private JunkChild child;

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public JunkChild getChild() {
        return this.child;
    }

    public void setChild(JunkChild child) {
        this.child = child;
    }
}

package com.to.optimizer.clean.common.event;

/**
 * Memory use in percent.
 */
public class MemoryEvent {
    public int value;

    public MemoryEvent(int value) {
        this.value = value;
    }
}

package com.to.optimizer.clean.common.event;

/**
 * A path being scanned or deleted.
 */
public class PathEvent {
    private final String path;

    public PathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }
}

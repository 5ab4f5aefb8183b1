package com.to.optimizer.clean.jc.model;

/**
 * The path the cleaner is deleting.
 */
public class CleanPathEvent {
    private String path;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

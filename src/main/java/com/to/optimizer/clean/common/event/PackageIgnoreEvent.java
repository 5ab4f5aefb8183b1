package com.to.optimizer.clean.common.event;

/**
 * A package put on the ignore list.
 */
public class PackageIgnoreEvent {
    private final String packageName;

    public PackageIgnoreEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }
}

/*
 * Holds a package name fixed at construction and an int type, which stays public and can be
 * changed afterwards.
 */
package com.to.optimizer.clean.common.event;

/**
 * A package taken off the ignore list.
 */
public class PackageRemovedEvent {
    public int type;
    private final String packageName;

    public PackageRemovedEvent(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }

    public String getPackageName() {
        return this.packageName;
    }
}

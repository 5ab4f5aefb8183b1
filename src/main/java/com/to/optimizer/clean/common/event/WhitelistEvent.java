/*
 * Carries one whitelist entry: a type, a path, a package name and a description. All are set once
 * in the constructor and read back through getters.
 */
package com.to.optimizer.clean.common.event;

/**
 * A junk whitelist entry to store; the types are the junkwhitelist table's.
 */
public class WhitelistEvent {
    /**
     * The constructor does not check that type is one of these three values, so any int is passed
     * through as given.
     */
    public static final int TYPE_PATH = 1;
    public static final int TYPE_PACKAGE_PATH = 2;
    public static final int TYPE_PACKAGE_EXTRA = 3;
    private final int type;
    private final String path;
    private final String packageName;
    private final String description;

    public WhitelistEvent(int type, String path, String packageName, String description) {
        this.type = type;
        this.path = path;
        this.packageName = packageName;
        this.description = description;
    }

    public int getType() {
        return this.type;
    }

    public String getPath() {
        return this.path;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getDescription() {
        return this.description;
    }
}

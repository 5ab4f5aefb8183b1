package com.to.optimizer.clean.pb.model;

/**
 * Kinds of phone boost items.
 */
public class ItemType {
    public static final int NORMAL = 0;
    /**
     * An app that keeps a service running.
     */
    public static final int SPECIAL = 1;
}

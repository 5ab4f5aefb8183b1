package com.to.optimizer.clean.jc.model;

/**
 * Data of a JunkGroup: its title, the total bytes of its rows and the time it was filled.
 */
public class JunkGroupHeader {
    public int titleResId;
    public long size;
    public Long time;
}

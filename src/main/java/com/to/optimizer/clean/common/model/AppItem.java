/*
 * Holds one app row as a mutable record. It has the package name and label, the size in bytes with
 * its text, and display settings. It also has many public counters and flags that callers set
 * directly. Setters only store their value and check nothing. Being Serializable, a whole item can
 * be put into an Intent or Bundle.
 */
package com.to.optimizer.clean.common.model;

import java.io.Serializable;
import java.util.Map;

/**
 * An installed app as the boost and junk lists show it: package, label and size. copy makes a
 * shallow clone, so extras is the same Map in both objects.
 */
public class AppItem implements Serializable, Cloneable {

    public int itemType;
    private int textColor;
    private float ratio;
    public int status;
    public String errorMessage;
    long size;
    String sizeText;
    /**
     * Defaults to an empty string rather than null, while label below defaults to null, so callers
     * must treat the two differently.
     */
    public String packageName = "";
    public boolean enabled = false;
    boolean loaded = false;
    boolean clicked = false;
    public boolean shown = false;
    public boolean paused = false;
    public String label = null;
    public int index = 0;
    /**
     * As a raw Map it takes any values. Serializing an item fails with NotSerializableException if
     * the map holds a value that is not Serializable.
     */
    public Map extras = null;
    public int level = 0;
    /**
     * Times are kept as strings that start as "0", not as numbers.
     */
    String startTime = "0";
    String endTime = "0";
    String duration = "0";
    long cacheTime = 0L;
    long createdAt = 0L;
    boolean cached = false;
    int position = 0;
    long lastAccess = 0L;
    long loadStart = 0L;
    long loadEnd = 0L;
    boolean dirty = false;
    public String title = "";
    boolean ready = false;
    boolean requested = false;
    boolean failed = false;
    boolean completed = false;
    public long impressions = 0L;
    public long cacheSize = 0L;
    public long revenue = 0L;
    public long cost = 0L;
    public long bytesLoaded = 0L;
    public long bytesTotal = 0L;
    public long loadCount = 0L;
    public long showCount = 0L;
    public long waitTime = 0L;
    public int retryCount = 0;
    public boolean expired = false;
    public String subtitle = "";
    public int errorCode = 0;
    public boolean visible = false;

    /**
     * Object.clone copies every field one by one: numbers get new copies, while strings and extras
     * stay shared. It does not throw here because the class implements Cloneable.
     */
    public final AppItem copy() {
        AppItem item = null;
        try {
            item = (AppItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return item;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * Makes clone public, where Object's is protected, and sends it through copy so both give the
     * same result.
     */
    @Override
    public Object clone() {
        return copy();
    }

    public final String getPackageName() {
        return this.packageName;
    }
}

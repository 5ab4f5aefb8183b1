package com.to.optimizer.clean.common.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable ad settings and counters. copy makes a shallow clone, so extras is the same Map in
 * both objects.
 */
public class AdConfig implements Serializable, Cloneable {

    public int maxCount;
    private int mode;
    private float ratio;
    public int status;
    public String errorMessage;
    long timestamp;
    String token;
    public String adId = "";
    public boolean enabled = false;
    boolean loaded = false;
    boolean clicked = false;
    public boolean shown = false;
    public boolean paused = false;
    public String packageName = null;
    public int index = 0;
    public Map extras = null;
    public int level = 0;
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
    public long clicks = 0L;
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

    public final AdConfig copy() {
        AdConfig adConfig = null;
        try {
            adConfig = (AdConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return adConfig;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setAdId(String str) {
        this.adId = str;
    }

    public final void setLabel(String label) {
        this.packageName = label;
    }

    public final void setMemorySize(long size) {
        this.timestamp = size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public final String getAdId() {
        return this.adId;
    }
}

package com.to.optimizer.clean.pb.model;

/**
 * One running app found by the boost engine: its package, label, memory in bytes and share of
 * the device memory, the pid of its first process.
 */
public class ScanResult {
    private final String packageName;
    private final String name;
    private final long size;
    private final float ratio;
    private final int status;
    private final boolean ignored;
    private final boolean special;
    private final String detail;

    public ScanResult(String packageName, String name, long size, float ratio, int status, boolean ignored,
            boolean special, String detail) {
        this.packageName = packageName;
        this.name = name;
        this.size = size;
        this.ratio = ratio;
        this.status = status;
        this.ignored = ignored;
        this.special = special;
        this.detail = detail;
    }

    public String getAdId() {
        return this.packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.size;
    }

    public float getSize() {
        return this.size;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isIgnored() {
        return this.ignored;
    }

    public boolean isSpecial() {
        return this.special;
    }

    /**
     * The app is running: the engine reports running apps only.
     */
    public boolean isRunning() {
        return true;
    }

    /**
     * The names of the app's processes.
     */
    public String getDetail() {
        return this.detail;
    }

    /**
     * Cache source 0: one app's own.
     */
    public int getSource() {
        return 0;
    }
}

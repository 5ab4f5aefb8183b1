package com.to.optimizer.clean.common.event;

import com.to.optimizer.clean.pb.model.ScanResult;

/**
 * One running app found by the boost engine. The phone boost screen reads it as a scan result,
 * the junk screen as cache info: both are the same record.
 */
public class CacheInfoEvent {
    private final ScanResult result;

    public CacheInfoEvent(ScanResult result) {
        this.result = result;
    }

    public ScanResult getResult() {
        return this.result;
    }

    public ScanResult getCacheInfo() {
        return this.result;
    }
}

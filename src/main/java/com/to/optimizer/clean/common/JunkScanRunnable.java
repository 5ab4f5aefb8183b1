/*
 * Builds the app map for CleanLocalService on a worker thread and publishes it as summaryMap.
 */
package com.to.optimizer.clean.common;

import com.to.optimizer.clean.common.util.AppFilter;

import java.util.Collections;

class JunkScanRunnable implements Runnable {
    final CleanLocalService service;

    JunkScanRunnable(CleanLocalService service) {
        this.service = service;
    }

    /**
     * summaryMap is assigned before ready turns true, and the map is wrapped as synchronized
     * because other threads read it.
     */
    @Override
    public final void run() {
        this.service.ready = false;
        AppFilter scanner = new AppFilter(this.service);
        this.service.summaryMap = Collections.synchronizedMap(scanner.getAppMap());
        this.service.ready = true;
    }
}

/*
 * Fetches the ScanLauncher instance on a worker thread and stores it as the service's monitor,
 * which isMonitorRunning checks for null.
 */
package com.to.optimizer.clean.common;

import com.to.optimizer.clean.jc.keyword.ScanLauncher;

class MonitorRunnable implements Runnable {
    final CleanLocalService outer;
    public CleanLocalService service;

    MonitorRunnable(CleanLocalService outer, CleanLocalService service) {
        this.outer = outer;
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.monitor = ScanLauncher.getInstance(this.service);

    }
}

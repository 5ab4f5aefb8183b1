package com.to.optimizer.clean.jc.keyword;

import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.util.BatteryUtil;

final class BatteryReportTask implements Runnable {
    final BatteryMonitor monitor;

    BatteryReportTask(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // Runs once per monitor. It sends a single mode-0 reading through
        // CleanLocalService.batteryMonitor and sends nothing while that field is null.
        if (CleanLocalService.batteryMonitor != null) {
            int temp = BatteryUtil.getTemperature(this.monitor.service.getApplicationContext());
            int mode = 0;
            CleanLocalService.batteryMonitor.update(temp, mode);
        }
    }
}

package com.to.optimizer.clean.common;

import com.to.optimizer.clean.jc.keyword.BatteryMonitor;
import com.to.optimizer.clean.jc.keyword.JunkCleaner;
import com.to.optimizer.clean.jc.keyword.JunkWhitelistManager;
import com.to.optimizer.clean.pb.boost.Booster;

class InitRunnable implements Runnable {
    final CleanLocalService service;

    InitRunnable(CleanLocalService service) {
        this.service = service;
    }

    /**
     * The scheduler is registered before the other managers are fetched. Fields are assigned one
     * at a time, so other threads may see scheduler set while booster is still null.
     */
    @Override
    public final void run() {
        this.service.scheduler = JunkWhitelistManager.getInstance(this.service);
        this.service.scheduler.register();
        this.service.scanner = JunkCleaner.getInstance(this.service);
        CleanLocalService.junkManager = BatteryMonitor.getInstance(this.service);
        this.service.booster = Booster.getInstance(service);
        this.service.booster.init();
    }
}

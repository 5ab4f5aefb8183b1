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
     * It registers the whitelist manager before it fetches the others. Fields are assigned one
     * at a time, so other threads may see whitelistManager set while booster is still null.
     */
    @Override
    public final void run() {
        this.service.whitelistManager = JunkWhitelistManager.getInstance(this.service);
        this.service.whitelistManager.register();
        this.service.junkCleaner = JunkCleaner.getInstance(this.service);
        CleanLocalService.batteryMonitor = BatteryMonitor.getInstance(this.service);
        this.service.booster = Booster.getInstance(service);
        this.service.booster.init();
    }
}

/*
 * Turns battery readings into the temperature shown through AppState.displayTemperature, and
 * tracks the charger state for one service. The private constructor registers a BatteryReceiver
 * for battery broadcasts and starts a thread running BatteryReportTask. Both pass readings to
 * update on CleanLocalService.batteryMonitor, which runs applyReading against static cached values
 * and a 15-minute window.
 */
package com.to.optimizer.clean.jc.keyword;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.CleanLocalService;

public final class BatteryMonitor {
    /**
     * Zero means nothing is cached yet. Being static, the caches outlive any one instance.
     */
    private static int cachedTemp = 0;
    private static int cachedLevel = 0;

    private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    /**
     * Starts at zero, so the first mode-0 reading always finds the window expired.
     */
    private long lastCheckTime;
    boolean plugged = false;
    private static BatteryMonitor instance = null;
    CleanLocalService service;
    private long lastUpdateTime = 0L;
    private final int intervalMs = 900000;

    private BatteryMonitor(CleanLocalService cleanService) {
        this.service = cleanService;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        this.service.registerReceiver(this.batteryReceiver, filter);
        BatteryReportTask task = new BatteryReportTask(this);
        new Thread(task).start();
    }

    /**
     * Later calls return the first instance and ignore their argument.
     */
    public static BatteryMonitor getInstance(CleanLocalService cleanService) {
        if (instance != null) {
            return instance;
        }
        instance = new BatteryMonitor(cleanService);
        return instance;
    }

    /**
     * With delta 0, a nonzero cache never moves in the shared block. For example, update(35, 1) on
     * an empty cache stores 35, and a later update(38, 1) still leaves 35 on display.
     */
    final void update(int tempValue, int mode) {
        applyReading(tempValue, mode, 0);
    }

    private final void applyReading(int tempValue, int mode, int delta) {
        int displayTemp;
        // mode 3 only updates the level counter; modes 1-2, and mode 0 once the window has expired,
        // also update the cached temperature
        adjustTemp: {
            switch (mode) {
                case 0:
                    long elapsed = System.currentTimeMillis() - this.lastCheckTime;
                    if (elapsed > 900000L) {
                        cachedTemp = tempValue;
                        AppState.displayTemperature = cachedTemp;
                        break;
                    }
                    // Within the window a higher reading is not shown. Drift lies in [0, 3), so
                    // the display drops 1 to 3 below the cache: cache 40 with drift 2.4 gives 37.
                    // The cache and the window stay as they were.
                    if (tempValue > cachedTemp) {
                        double drift = Math.random() * 10.0 % 3.0;
                        displayTemp = cachedTemp - (int) (drift + 1.0);
                        AppState.displayTemperature = displayTemp;
                        break adjustTemp;
                    }
                    // Equal or lower readings are shown unchanged, without touching the cache.
                    AppState.displayTemperature = tempValue;
                    break adjustTemp;
                case 1:
                case 2:
                    break;
                case 3:
                    break adjustTemp;
                default:
                    // Any other mode changes nothing, not even the level counter.
                    return;
            }
            if (cachedTemp != 0) {
                cachedTemp -= delta;
            } else {
                cachedTemp = tempValue - delta;
            }
            AppState.displayTemperature = cachedTemp;
            // Restarts the 15-minute window for modes 1 and 2, and for mode 0 once it has expired.
            this.lastCheckTime = System.currentTimeMillis();
        }

        if (cachedLevel != 0) {
            cachedLevel -= delta;
        } else {
            cachedLevel = tempValue - delta;
        }
        this.lastUpdateTime = System.currentTimeMillis();
    }
}

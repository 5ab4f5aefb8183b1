/*
 * Turns battery broadcasts into a percentage and tells SmartModeManager which way the level moved.
 * The last percentage is kept in the manager's batteryLevel.
 */
package com.to.optimizer.battery.mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryLevelReceiver extends BroadcastReceiver {
    final SmartModeManager manager;

    public BatteryLevelReceiver(SmartModeManager smartModeManager) {
        this.manager = smartModeManager;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // actionCase stays 65535 unless the hash matches and equals confirms BATTERY_CHANGED;
        // every other action reaches default and returns.
        char actionCase = 65535;
        switch (action.hashCode()) {
            case -1538406691:
                if (action.equals("android.intent.action.BATTERY_CHANGED")) {
                    actionCase = 0;
                    break;
                }
                break;
        }
        switch (actionCase) {
            case 0:
                // Level defaults to 100 when missing, e.g. level 45 at scale 50 gives 4500 / 50 =
                // 90.
                int percent = (intent.getIntExtra("level", 100) * 100) / intent.getIntExtra("scale", 0);
                // -1 means no reading yet. The first reading, and any unchanged one, only stores
                // the value without a mode check.
                if (this.manager.batteryLevel == -1 || this.manager.batteryLevel == percent) {
                    this.manager.batteryLevel = percent;
                    return;
                } else if (this.manager.batteryLevel > percent) {
                    this.manager.checkModeSwitch(percent, false);
                    this.manager.batteryLevel = percent;
                    return;
                } else {
                    this.manager.checkModeSwitch(percent, true);
                    this.manager.batteryLevel = percent;
                    return;
                }
            default:
                return;
        }
    }
}

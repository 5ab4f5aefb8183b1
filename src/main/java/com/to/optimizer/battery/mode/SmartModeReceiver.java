package com.to.optimizer.battery.mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Applies the on/off switch and the scheduled start to SmartModeManager.
 */
public class SmartModeReceiver extends BroadcastReceiver {
    final SmartModeManager manager;

    public SmartModeReceiver(SmartModeManager smartModeManager) {
        this.manager = smartModeManager;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("broadcast_smart_mode_on")) {
            if (!this.manager.enabled) {
                // Clears the baseline so the first reading after enabling only records a level.
                this.manager.batteryLevel = -1;
                this.manager.enable();
            }
        } else if (action.equals("broadcast_smart_mode_off")) {
            if (this.manager.enabled) {
                this.manager.disable();
            }
        } else if (action.equals("schedule_power_init")) {
            // Enables without checking the flag or preference; on failure retries via the 15 s
            // alarm.
            try {
                this.manager.enable();
            } catch (Exception e) {
                this.manager.scheduleCheck();
            }
        }
    }
}

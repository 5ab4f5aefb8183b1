/*
 * Handles the three smart mode actions for SmartModeManager. On starts battery tracking from a
 * fresh -1 level, off stops it, and the alarm's init action starts it when the saved switch
 * allows. The enabled checks keep repeated on or off broadcasts from registering or unregistering
 * twice.
 */
package com.to.optimizer.battery.mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.to.optimizer.battery.common.util.AppConfig;

public class SmartModeReceiver extends BroadcastReceiver {
    final SmartModeManager manager;

    public SmartModeReceiver(SmartModeManager smartModeManager) {
        this.manager = smartModeManager;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("broadcast_smart_mode_on")) {
            if (!this.manager.enabled) {
                // Reset so the first reading after switching on only records the level instead of
                // comparing it with an old one.
                this.manager.batteryLevel = -1;
                this.manager.enable();
            }
        } else if (action.equals("broadcast_smart_mode_off")) {
            if (this.manager.enabled) {
                this.manager.disable();
            }
        } else if (action.equals("schedule_power_init")) {
            // Enables only while the user's switch is on; on failure retries via the 15 s alarm.
            try {
                // An unset preference counts as on here.
                if ((Boolean) AppConfig.getPreference(context, "config", "smart_mode_off_on", Boolean.class, true)) {
                    this.manager.enable();
                }
            } catch (Exception e) {
                this.manager.scheduleCheck();
            }
        }
    }
}

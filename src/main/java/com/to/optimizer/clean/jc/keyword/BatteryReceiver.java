/*
 * Converts each battery broadcast into a temperature of at most two digits and passes changed
 * readings as mode 1 to CleanLocalService.batteryMonitor. It then posts a BatteryTempEvent with
 * the resulting display value and stores the plug state on its own monitor.
 */
package com.to.optimizer.clean.jc.keyword;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.event.BatteryTempEvent;

import org.greenrobot.eventbus.EventBus;

final class BatteryReceiver extends BroadcastReceiver {
    final BatteryMonitor monitor;

    BatteryReceiver(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            // The extra is in tenths of a degree Celsius. The loop below turns 325 into 32 and
            // stops at 100, so 1000 becomes 100.
            int temperature = intent.getIntExtra("temperature", 0);
            if (temperature > 0) {
                // scale the raw reading down to at most two digits
                for (; temperature > 100; temperature /= 10) {
                }
            }
            if (temperature != 0 && AppState.currentTemperature != temperature && CleanLocalService.batteryMonitor != null) {
                CleanLocalService.batteryMonitor.update(temperature, 1);

                BatteryTempEvent evt = new BatteryTempEvent(temperature);
                // Read after update, so the event carries the value applyReading just set.
                evt.setDisplayTemperature(AppState.displayTemperature);
                EventBus.getDefault().post(evt);
            }
            // 1 and 2 are the AC and USB plug codes. Any other value, wireless included, counts as
            // unplugged, while a missing extra counts as plugged.
            switch (intent.getIntExtra("plugged", 1)) {
                case 1:
                case 2:
                    monitor.plugged = true;
                    break;
                default:
                    monitor.plugged = false;
            }
        }
    }
}

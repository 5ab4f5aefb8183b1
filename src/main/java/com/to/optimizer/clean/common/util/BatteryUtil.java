package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Battery readings from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryUtil {

    /**
     * Degrees Celsius (the broadcast gives tenths); 0 when there is no reading.
     */
    public static int getTemperature(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent == null ? 0 : intent.getIntExtra("temperature", 0) / 10;
    }
}

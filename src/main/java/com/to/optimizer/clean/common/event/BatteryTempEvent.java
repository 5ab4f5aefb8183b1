package com.to.optimizer.clean.common.event;

/**
 * Battery temperature in degrees Celsius, with the temperature shown to the user.
 */
public class BatteryTempEvent {
    public final int temperature;
    public int displayTemperature;

    public BatteryTempEvent(int temperature) {
        this.temperature = temperature;
    }

    public void setDisplayTemperature(int displayTemperature) {
        this.displayTemperature = displayTemperature;
    }
}

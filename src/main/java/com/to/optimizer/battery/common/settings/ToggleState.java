/*
 * Holds one on/off flag that starts false and changes only through setEnabled.
 */
package com.to.optimizer.battery.common.settings;

public class ToggleState {
    
    private boolean enabled;
    
    public void setEnabled(boolean state) {
        this.enabled = state;
    }
    
    public boolean getEnabled() {
        return enabled;
    }
}

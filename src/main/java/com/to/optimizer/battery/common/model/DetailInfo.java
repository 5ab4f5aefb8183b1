/*
 * Per-app detail entry that adds a ratio, an enabled flag and a level to AppInfo's package,
 * timestamp and icon fields.
 */
package com.to.optimizer.battery.common.model;

public class DetailInfo extends AppInfo {
    
    public float ratio = 0.0F;
    
    public boolean enabled = false;
    
    public int level;
    
}

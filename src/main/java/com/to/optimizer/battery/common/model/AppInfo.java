/*
 * Data item for one app, adding package name, a timestamp and an icon to the title and description
 * of BaseItem.
 */
package com.to.optimizer.battery.common.model;

import android.graphics.drawable.Drawable;

public class AppInfo extends BaseItem {
    
    public String packageName = "";
    
    public long timestamp = 0;
    
    /**
     * Drawable is not Serializable, so serializing an AppInfo whose icon is set fails even though
     * the class is marked Serializable.
     */
    public Drawable icon = null;
}

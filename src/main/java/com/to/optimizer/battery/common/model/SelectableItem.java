/*
 * Abstract base for items with a checked flag that starts false; subclasses add their own content.
 */
package com.to.optimizer.battery.common.model;

public abstract class SelectableItem extends BaseItem {
    
    public boolean checked = false;
}

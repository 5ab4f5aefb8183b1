/*
 * Grouped list of ValueHolder entries with a separate header StatusItem. Every added holder goes
 * into allItems, while activeItems only gets holders added while enabled is true.
 */
package com.to.optimizer.battery.common.model;

import java.util.ArrayList;
import java.util.List;

public class ObserverList extends ValueHolder {
    
    public boolean enabled = true;
    
    public List allItems = new ArrayList();

    protected List activeItems = new ArrayList();

    /** The group's header status, kept apart from allItems (whose entries are all ValueHolders). */
    private StatusItem statusItem;

    /**
     * This overload does not touch either list; it replaces the single header item, so a second
     * call discards the first.
     */
    public void addItem(StatusItem statusItem) {
        this.statusItem = statusItem;
    }

    public StatusItem getStatusItem() {
        return statusItem;
    }
    
    public void addItem(ValueHolder holder) {
        allItems.add(holder);
        // enabled is checked only when an item is added; changing it later does not move earlier
        // items into or out of activeItems.
        if (enabled) {
            activeItems.add(holder);
        }
    }
    
    /**
     * The live list is returned, not a copy, so changes by the caller show up in this group.
     */
    public List getAllItems() {
        return allItems;
    }
}

package com.to.optimizer.clean.common.event;

import com.to.optimizer.clean.common.model.AppItem;

import java.util.ArrayList;

/**
 * Asks the boost engine to kill apps: mode 1 carries the boosted items (package in packageName), mode 0
 * a single package name, or the status of an item that is gone.
 */
public class CleanEvent {
    public ArrayList<AppItem> items;
    public String packageName;
    public int status;
    public int mode;

    public CleanEvent(int status, int mode) {
        this.status = status;
        this.mode = mode;
    }

    public CleanEvent(ArrayList<AppItem> items, int mode) {
        this.items = new ArrayList<AppItem>(items);
        this.mode = mode;
    }

    public CleanEvent(String packageName, int mode) {
        this.packageName = packageName;
        this.mode = mode;
    }
}

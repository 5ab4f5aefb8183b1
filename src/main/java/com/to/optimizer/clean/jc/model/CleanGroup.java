package com.to.optimizer.clean.jc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose CleanItem holds several entries, each cleaned on its own.
 */
public class CleanGroup extends JunkChild {
    private List<JunkItem> entries = new ArrayList<>();

    public void addEntry(JunkItem entry) {
        this.entries.add(entry);
    }

    public List<JunkItem> getEntries() {
        return this.entries;
    }
}

package com.to.optimizer.clean.jc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the five groups of the junk screen. Its data is a JunkGroupHeader, whose size follows the
 * rows added through addChild.
 */
public class JunkGroup extends JunkChild {
    public List<JunkChild> children = new ArrayList<>();
    public boolean finished;

    public List<JunkChild> getChildren() {
        return this.children;
    }

    public void addChild(JunkChild child) {
        addChild(child, this.children.size());
    }

    public void addChild(JunkChild child, int index) {
        this.children.add(index, child);
        if (this.data != null && child.getData() instanceof CleanItem) {
            ((JunkGroupHeader) this.data).size += ((CleanItem) child.getData()).size;
        }
    }

    public void clearChildren() {
        this.children.clear();
        if (this.data != null) {
            ((JunkGroupHeader) this.data).size = 0;
        }
    }

    public long getSize() {
        return this.data == null ? 0 : ((JunkGroupHeader) this.data).size;
    }

    public Long getTime() {
        return this.data == null ? null : ((JunkGroupHeader) this.data).time;
    }

    /**
     * The group is checked when every row is; a group without rows keeps its flag.
     */
    public void updateState() {
        if (!this.children.isEmpty()) {
            boolean all = true;
            for (JunkChild child : this.children) {
                all &= child.isChecked();
            }
            this.checked = all;
        }
    }

    /**
     * Starts the group over: no rows, no total, not finished.
     */
    public void initState() {
        clearChildren();
        this.finished = false;
    }
}

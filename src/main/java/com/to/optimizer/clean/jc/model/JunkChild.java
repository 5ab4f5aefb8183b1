package com.to.optimizer.clean.jc.model;

/**
 * One node of the junk tree: the object it shows (a CleanItem, or a JunkGroupHeader for a group)
 * and its checked flag.
 */
public class JunkChild {
    protected Object data;
    protected boolean checked;

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

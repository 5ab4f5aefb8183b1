package com.to.optimizer.clean.common.event;

/**
 * One row of the item popup.
 */
public class TextItem {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}

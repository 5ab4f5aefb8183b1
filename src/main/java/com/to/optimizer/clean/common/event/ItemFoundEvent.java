package com.to.optimizer.clean.common.event;

/**
 * A text item for the phone boost list.
 */
public class ItemFoundEvent {
    private final String text;

    public ItemFoundEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}

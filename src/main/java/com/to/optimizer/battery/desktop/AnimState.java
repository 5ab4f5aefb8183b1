package com.to.optimizer.battery.desktop;

/**
 * Which way a bubble menu animation runs.
 */
public enum AnimState {
    OPENING, CLOSING
}

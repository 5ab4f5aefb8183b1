package com.to.optimizer.battery.lock.view;

/**
 * Called by SildingFinishLayout once the slide gesture has carried the content off the screen.
 */
public interface LockViewCallback {
    void onDone();
}

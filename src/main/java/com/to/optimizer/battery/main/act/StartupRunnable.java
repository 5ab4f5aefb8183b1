/*
 * Runnable whose only work is calling reportAdErrorAndEnter on the startup activity passed to it.
 */
package com.to.optimizer.battery.main.act;

class StartupRunnable implements Runnable {
    final StartupActivity activity;

    StartupRunnable(StartupActivity startupActivity) {
        activity = startupActivity;
    }

    public void run() {
        activity.reportAdErrorAndEnter();
    }
}

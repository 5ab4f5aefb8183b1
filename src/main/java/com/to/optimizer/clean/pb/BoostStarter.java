/*
 * Runnable that calls startBoost on the activity; scheduleBoost posts it 1.5 s after the scan
 * ends.
 */
package com.to.optimizer.clean.pb;

class BoostStarter implements Runnable {
    final PBActivity activity;

    BoostStarter(PBActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.startBoost();
    }
}

/*
 * Runnable posted for each new scan item; it recomputes the totals through updateTotalSize.
 */
package com.to.optimizer.clean.pb;

class RefreshTask implements Runnable {
    final PBActivity activity;

    RefreshTask(PBActivity act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        this.activity.updateTotalSize();
    }
}

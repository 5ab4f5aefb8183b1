/*
 * Opens the result page at most once: the first run with a live progressView opens it, then clears
 * progressView so later runs skip.
 */
package com.to.optimizer.clean.pb;

class DelayedFinish implements Runnable {
    final BoostProgressListener listener;

    DelayedFinish(BoostProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.progressView != null) {
            this.listener.activity.openResultPage();
        }
        this.listener.activity.progressView = null;
    }
}

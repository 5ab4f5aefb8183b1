package com.to.optimizer.clean.pb;

/**
 * Runs the gauge to 100 when there is nothing to boost, so the result page still opens.
 */
class ProgressCompleter implements Runnable {
    final PBActivity activity;

    ProgressCompleter(PBActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        if (activity.progressView != null) {
            activity.progressView.animateProgress(100);
        }
    }
}

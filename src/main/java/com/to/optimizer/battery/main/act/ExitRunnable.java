package com.to.optimizer.battery.main.act;

import com.analytics.agent.AnalyticsAgent;

/**
 * Ends the whole process.
 */
class ExitRunnable implements Runnable {
    final MainFragment activity;

    ExitRunnable(MainFragment fragment) {
        activity = fragment;
    }

    public void run() {
        // Must run first: nothing after System.exit executes.
        AnalyticsAgent.onKillProcess(this.activity.activity);
        System.exit(0);
    }
}

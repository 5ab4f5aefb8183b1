/*
 * Reports the process kill to the analytics agent with the fragment's activity, then ends the
 * process with System.exit(0).
 */
package com.to.optimizer.battery.main.act;

import com.analytics.agent.AnalyticsAgent;

class ExitRunnable implements Runnable {
    final MainFragment fragment;

    ExitRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        AnalyticsAgent.onKillProcess(this.fragment.activity);
        System.exit(0);
    }
}

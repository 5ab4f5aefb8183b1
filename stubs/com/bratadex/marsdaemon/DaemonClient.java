/*
 * Stands in for the MarsDaemon keep-alive library's DaemonClient, whose native watchdog can't run
 * here. It keeps the configuration; in a side's own process it tells the listener that side has
 * started, and in the app's main process it starts the persistent side's service, which the
 * watchdog would otherwise keep running.
 */
package com.bratadex.marsdaemon;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class DaemonClient {

    private final DaemonConfigurations configurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
        String process = Application.getProcessName();
        if (configurations.PERSISTENT_CONFIG.PROCESS_NAME.equals(process)) {
            configurations.LISTENER.onPersistentStart(base);
        } else if (configurations.DAEMON_ASSISTANT_CONFIG.PROCESS_NAME.equals(process)) {
            configurations.LISTENER.onDaemonAssistantStart(base);
        } else {
            base.startService(new Intent().setClassName(base.getPackageName(),
                    configurations.PERSISTENT_CONFIG.SERVICE_NAME));
        }
    }
}

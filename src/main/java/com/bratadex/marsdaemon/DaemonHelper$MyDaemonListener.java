package com.bratadex.marsdaemon;

import android.content.Context;

/**
 * Fallback listener whose callbacks all do nothing, used when no listener is passed.
 */
final class DaemonHelper$MyDaemonListener implements DaemonConfigurations.DaemonListener {

    @Override
    public void onPersistentStart(Context context) {

    }

    @Override
    public void onDaemonAssistantStart(Context context) {

    }

    @Override
    public void onWatchDaemonDaed() {

    }
}

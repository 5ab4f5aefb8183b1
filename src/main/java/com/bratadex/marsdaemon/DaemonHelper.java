package com.bratadex.marsdaemon;

import android.app.Application;
import android.content.Context;

import com.bratadex.marsdaemon.service.Receiver1;
import com.bratadex.marsdaemon.service.Receiver2;
import com.bratadex.marsdaemon.service.Service1;
import com.bratadex.marsdaemon.service.Service2;

/**
 * Builds the two-process daemon setup and hands it to DaemonClient as soon as the helper is
 * constructed.
 */
public final class DaemonHelper {

    /**
     * Same as the three-argument form with a null listener, which createDaemonConfigurations
     * replaces with a no-op one.
     */
    public DaemonHelper(Context base, Application application) {
        DaemonConfigurations daemonConfigurations = createDaemonConfigurations(application, null);
        DaemonClient daemonClient = new DaemonClient(daemonConfigurations);
        daemonClient.onAttachBaseContext(base);
    }

    public DaemonHelper(Context base, Application application, DaemonConfigurations.DaemonListener listener) {
        DaemonConfigurations daemonConfigurations = createDaemonConfigurations(application, listener);
        DaemonClient daemonClient = new DaemonClient(daemonConfigurations);
        daemonClient.onAttachBaseContext(base);
    }

    /**
     * The first configuration is the persistent side and the second the work side, and the
     * argument order to DaemonConfigurations keeps that pairing.
     */
    public final DaemonConfigurations createDaemonConfigurations(Application application, DaemonConfigurations.DaemonListener listener) {
        // A leading colon makes each one a process private to this package, e.g.
        // "com.example:process1".
        String PERSISTENT_PROCESS_NAME = application.getPackageName() + ":process1";
        String WORK_PROCESS_NAME = application.getPackageName() + ":process2";
        // Canonical names keep these strings in step if the classes are renamed.
        String PERSISTENT_SERVICE_NAME = Service1.class.getCanonicalName();
        String WORK_SERVICE_NAME = Service2.class.getCanonicalName();
        String PERSISTENT_RECEIVER_NAME = Receiver1.class.getCanonicalName();
        String WORK_RECEIVER_NAME = Receiver2.class.getCanonicalName();

        DaemonConfigurations.DaemonConfiguration daemonConfiguration1 = new DaemonConfigurations.DaemonConfiguration(
            PERSISTENT_PROCESS_NAME,
            PERSISTENT_SERVICE_NAME,
            PERSISTENT_RECEIVER_NAME);

        DaemonConfigurations.DaemonConfiguration daemonConfiguration2 = new DaemonConfigurations.DaemonConfiguration(
            WORK_PROCESS_NAME,
            WORK_SERVICE_NAME,
            WORK_RECEIVER_NAME);

        // Ensures the configurations never carry a null listener.
        if (null == listener) {
            listener = new MyDaemonListener();
        }

        return new DaemonConfigurations(daemonConfiguration1, daemonConfiguration2, listener);
    }

    /**
     * Fallback listener whose callbacks all do nothing, used when no listener is passed.
     */
    static final class MyDaemonListener implements DaemonConfigurations.DaemonListener {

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
}

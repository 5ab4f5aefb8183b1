package com.to.optimizer.battery.common;

import com.standin.server.StandInServer;

import java.io.File;
import java.io.IOException;

/** Starts the stand-in backend (stubs/) on a free loopback port and points the app at it. */
public final class StandIn {

    private static StandInServer server;
    private static String previous;

    public static void start() throws IOException {
        server = new StandInServer(new File("stubs/standin-config.properties"), 0);
        previous = System.setProperty("optimizer.server", server.url());
    }

    public static void stop() {
        server.stop();
        if (previous != null) {
            System.setProperty("optimizer.server", previous);
        } else {
            System.clearProperty("optimizer.server");
        }
    }

    /** Waits up to 10 s for a background job to show its result. */
    public static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
        }
    }
}

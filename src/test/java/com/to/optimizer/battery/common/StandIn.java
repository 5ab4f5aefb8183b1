package com.to.optimizer.battery.common;

import com.standin.server.StandInServer;
import com.to.optimizer.battery.common.db.DaoGgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;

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

    /**
     * Lets the config sync that the app start ran against the stand-in write its two placements,
     * then drops its database helper so that later tests open their own database.
     */
    public static void awaitAppStartSync() throws Exception {
        final DaoGgclBean ggcl = OrmDBHelper.getHelper().getGgclBeanDao();
        await(() -> ggcl.getGgclByPriority(1).size() == 2);
        OrmDBHelper.forceRelease();
    }

    /** Waits up to 10 s for a background job to show its result. */
    public static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
        }
    }
}

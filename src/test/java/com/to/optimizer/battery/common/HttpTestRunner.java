package com.to.optimizer.battery.common;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs tests that use HTTP: org.apache.http comes from httpclient, not from android-all's partial
 * copy of the package, and the stand-in backend serves the test class's requests.
 */
public class HttpTestRunner extends RobolectricTestRunner {

    public HttpTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http").build();
    }

    @Override
    protected Statement classBlock(RunNotifier notifier) {
        final Statement tests = super.classBlock(notifier);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                StandIn.start();
                try {
                    tests.evaluate();
                } finally {
                    StandIn.stop();
                }
            }
        };
    }
}

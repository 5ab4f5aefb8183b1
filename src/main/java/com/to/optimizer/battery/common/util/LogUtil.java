/*
 * Both methods have empty bodies, so every call discards its tag, message and exception.
 */
package com.to.optimizer.battery.common.util;

import java.io.IOException;

/**
 * 日志输出入口，目前不打印任何内容
 */
public class LogUtil {

    public static void logInfo(final String tag, final String msg) {
    }

    public static void logError(final String tag, final String msg,
            final IOException e) {
    }

}

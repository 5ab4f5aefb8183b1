package com.to.optimizer.clean.common.event;

/**
 * Asks for a whitelist snapshot. The request type is kept in a static field, so the last event
 * built decides it.
 */
public class RefreshRequestEvent {
    public static final int REQUEST_UNIGNORED = 1;
    public static final int REQUEST_IGNORED = 2;
    private static int requestType;

    public RefreshRequestEvent(int type) {
        requestType = type;
    }

    public static int getRequestType() {
        return requestType;
    }
}

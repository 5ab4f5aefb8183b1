/*
 * Carries three collections and a type in public final fields. The constructor stores the
 * references as given, so later changes to those lists or that set show here too.
 */
package com.to.optimizer.clean.common.event;

import java.util.List;
import java.util.Set;

/**
 * The ignore lists as they stand, for a whitelist screen.
 */
public class WhitelistSnapshotEvent {
    /**
     * These have the same values, 1 and 2, as RefreshRequestEvent's REQUEST_UNIGNORED and
     * REQUEST_IGNORED.
     */
    public static final int TYPE_UNIGNORED = 1;
    public static final int TYPE_IGNORED = 2;
    public final List<String> ignored;
    public final Set<String> system;
    public final List<String> user;
    public final int type;

    public WhitelistSnapshotEvent(List<String> ignored, Set<String> system, List<String> user, int type) {
        this.ignored = ignored;
        this.system = system;
        this.user = user;
        this.type = type;
    }
}

package com.to.optimizer.clean.common.event;

import java.util.HashSet;
import java.util.Set;

/**
 * Built-in ignored packages. None are known, so each call gives a new empty set the caller may
 * fill.
 */
public class FolderWhitelist {
    public static Set<String> getDefaults() {
        return new HashSet<String>();
    }
}

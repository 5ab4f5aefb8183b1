package com.to.optimizer.battery.common.util;

/**
 * The same list as IgnoredPackages, under the name the optimizer uses.
 */
public class ProtectedPackages extends IgnoredPackages {
}

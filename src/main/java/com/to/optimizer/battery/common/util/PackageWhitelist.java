/*
 * Static list of package names, seeded with the app's own package when the class loads.
 */
package com.to.optimizer.battery.common.util;

import java.util.ArrayList;
import java.util.List;

public class PackageWhitelist {
	public static final List packages = new ArrayList<>();
	
	static {
		// 自身
		packages.add("com.to.optimizer");
	}
}

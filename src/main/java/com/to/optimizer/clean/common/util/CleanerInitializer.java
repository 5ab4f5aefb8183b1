/*
 * Stores the application context and a LocationInfo built from it in static fields; a second init
 * call replaces both.
 */
package com.to.optimizer.clean.common.util;

import android.content.Context;

import com.to.optimizer.clean.common.LocationInfo;

public class CleanerInitializer {

	private static Context context;
	private static LocationInfo locationInfo;

	public static void init(final Context context) {
		CleanerInitializer.context = context;
		CleanerInitializer.locationInfo = new LocationInfo(context);
	}



}

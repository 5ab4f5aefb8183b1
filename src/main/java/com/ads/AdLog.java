/*
 * Static helpers that send error, debug and info messages to Android's log under the tag AD.
 */
package com.ads;

import android.util.Log;

public class AdLog {
	public static void logError(String txt) {
		Log.e("AD", txt);
	}
	public static void logDebug(String txt) {
		Log.d("AD", txt);
	}
	public static void logInfo(String txt) {
		Log.i("AD", txt);
	}
}

/*
 * Formats byte counts for display through AppFilter.formatFileSize. It also treats null, "" and
 * the literal "null" as empty.
 */
package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.os.Build;

public class FormatUtils {
	public static String formatSize(Context context, long size) {
		if(Build.MANUFACTURER.equals("Xiaomi")){
			// The size is scaled on one manufacturer only; 1,000,000 becomes 1,073,742 after
			// truncation.
			return AppFilter.formatFileSize(context, (long)(size*1.073742));
		}
		return AppFilter.formatFileSize(context, size);
	}

	public static boolean isEmpty(CharSequence str) {
		// The comparisons only match when str is a String, because equals is called on str.
		return str == null || str.equals("") || str.equals("null");
    }
}

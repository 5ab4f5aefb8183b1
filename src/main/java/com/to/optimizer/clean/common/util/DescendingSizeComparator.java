package com.to.optimizer.clean.common.util;

import com.to.optimizer.clean.common.model.AdConfig;

import java.util.Comparator;

/**
 * Orders AdConfig by timestamp, newest first. Explicit comparisons avoid the overflow that
 * subtracting two long values could cause.
 */
public class DescendingSizeComparator implements Comparator {

	public int compareSizes(AdConfig greyMail, AdConfig greyMail2) {
		if (greyMail.getTimestamp() > greyMail2.getTimestamp()) {
			return -1;
		}
		if (greyMail.getTimestamp() < greyMail2.getTimestamp()) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareSizes((AdConfig)lhs, (AdConfig)rhs);
	}


}

package com.to.optimizer.clean.common.util;

import android.content.Context;

import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.JunkGroupHeader;

public class TotalSizeFormatter {
	/**
	 * Returns the given summary unchanged when the group has no header. Every child's data must be
	 * a CleanItem.
	 */
	public static String formatTotalSize(JunkGroup junkGroup, String summary, Context context) {
		JunkGroupHeader junkGroupHeader = (JunkGroupHeader) junkGroup.getData();
        if (junkGroupHeader != null) {
            long totalSize = 0;
            for (JunkChild junkChild : junkGroup.children) {
                totalSize = totalSize + ((CleanItem) junkChild.getData()).size;
            }

            summary = FormatUtils.formatSize(context, totalSize);
        }

        return summary;
    }
}

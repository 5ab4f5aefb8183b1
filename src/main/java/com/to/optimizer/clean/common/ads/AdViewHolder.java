/*
 * Contract for ad rows: createView builds the row's views, and bindData fills them from an ad
 * object.
 */
package com.to.optimizer.clean.common.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

interface AdViewHolder {
    View createView(Context context, ViewGroup group);

    void bindData(Object o);
}

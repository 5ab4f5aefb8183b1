/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (com.google.android.gms.ads.AdView).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK's AdChoicesView (com.facebook.ads.AdChoicesView):
 * the small mark in a corner of a native ad, here a grey square.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(Color.GRAY);
        setContentDescription("AdChoices");
    }
}

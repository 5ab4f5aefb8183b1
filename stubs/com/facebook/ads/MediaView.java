/*
 * Stand-in for the Facebook Audience Network SDK's MediaView (com.facebook.ads.MediaView): shows
 * the native ad's cover, here a solid colour.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        setImageDrawable(new ColorDrawable(ad.coverColor()));
    }
}

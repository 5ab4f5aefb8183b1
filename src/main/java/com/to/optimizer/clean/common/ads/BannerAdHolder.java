/*
 * Shows an AdInfo as a banner row with an icon and a title. createView caches both views and
 * bindData fills them, so createView must come first.
 */
package com.to.optimizer.clean.common.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.bean.AdImage;
import com.to.optimizer.clean.common.bean.AdInfo;

class BannerAdHolder implements AdViewHolder {

    TextView titleView;
    ImageView iconView;

    NativeAdAdapter adManager;

    BannerAdHolder(NativeAdAdapter adManager) {
        this.adManager = adManager;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cp_banner_row1, parent, false);

        titleView = (TextView) root.findViewById(R.id.title_text);
        iconView = (ImageView) root.findViewById(R.id.banner_icon);

        return root;
    }

    @Override
    public void bindData(Object object) {
        AdInfo adInfo = (AdInfo) object;
        // Only the first image is used, so an AdInfo with an empty image list throws here before
        // the title is set. Fetching and showing the image is left to the adapter's loadImage.
        adManager.loadImage(iconView, ((AdImage) adInfo.getImages().get(0)).getUrl());
        titleView.setText(adInfo.getTitle());
    }
}

/*
 * Shows an AdInfo as a row with an icon, a title, a description and a date line. createView
 * inflates the layout and caches the four views, and bindData fills them, so createView must run
 * first.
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

import java.text.SimpleDateFormat;
import java.util.Date;

class DateAdHolder implements AdViewHolder {

    TextView titleView;
    TextView dateView;
    ImageView iconView;
    TextView descView;

    NativeAdAdapter adManager;

    DateAdHolder(NativeAdAdapter adManager) {
        this.adManager = adManager;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cp_date_85item, parent, false);

        titleView = (TextView) root.findViewById(R.id.title_text);
        dateView = (TextView) root.findViewById(R.id.date_text);
        iconView = (ImageView) root.findViewById(R.id.icon_image);
        descView = (TextView) root.findViewById(R.id.desc_text);

        return root;
    }

    @Override
    public void bindData(Object object) {
        AdInfo adInfo = (AdInfo) object;
        // The icon comes from the first image only, so the AdInfo needs at least one image.
        // Loading is handed to the adapter's loadImage.
        adManager.loadImage(iconView, ((AdImage) adInfo.getImages().get(0)).getUrl());
        titleView.setText(adInfo.getTitle());
        // The date line shows the current day from the device clock and default time zone, not a
        // date from the ad. It is written as a four-digit year, then a two-digit month and day,
        // joined by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        dateView.setText(date);
        descView.setText(adInfo.getDescription());
    }
}

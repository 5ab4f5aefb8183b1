/*
 * Shows an AdInfo as a row with a title, a date, a description and three images. createView caches
 * the six views and bindData fills them, so bindData must run after createView.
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

class ThreeImageAdHolder implements AdViewHolder {

    TextView titleView;
    TextView dateView;
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;
    TextView descView;

    NativeAdAdapter adManager;

    ThreeImageAdHolder(NativeAdAdapter adManager) {
        this.adManager = adManager;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cp_date_three_85item, parent, false);

        titleView = (TextView) root.findViewById(R.id.title_text);
        dateView = (TextView) root.findViewById(R.id.date_text);
        image1View = (ImageView) root.findViewById(R.id.image_1);
        image2View = (ImageView) root.findViewById(R.id.image_2);
        image3View = (ImageView) root.findViewById(R.id.image_3);
        descView = (TextView) root.findViewById(R.id.desc_text);

        return root;
    }

    @Override
    public void bindData(Object object) {
        AdInfo adInfo = (AdInfo) object;
        // Images are read at indices 0, 1 and 2, so the AdInfo needs at least three; with fewer,
        // get throws before any text is set. Any extra images are ignored.
        adManager.loadImage(image1View, ((AdImage) adInfo.getImages().get(0)).getUrl());
        adManager.loadImage(image2View, ((AdImage) adInfo.getImages().get(1)).getUrl());
        adManager.loadImage(image3View, ((AdImage) adInfo.getImages().get(2)).getUrl());
        titleView.setText(adInfo.getTitle());
        // The date line is today's date in the device's default time zone, formatted yyyy-MM-dd on
        // each bind, not a date taken from the ad.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        dateView.setText(date);
        descView.setText(adInfo.getDescription());
    }
}

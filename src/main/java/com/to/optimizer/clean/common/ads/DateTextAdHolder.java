/*
 * Shows an AdInfo as a text-only row with a title, a subtitle, a date and a description, and no
 * images. createView caches the four TextViews and bindData fills them, so calls must go in that
 * order.
 */
package com.to.optimizer.clean.common.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.bean.AdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateTextAdHolder implements AdViewHolder {

    TextView titleView;
    TextView subtitleView;
    TextView dateView;
    TextView descView;

    final NativeAdAdapter adManager;

    DateTextAdHolder(NativeAdAdapter adManager) {
        this.adManager = adManager;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cp_date_text_85item, parent, false);

        titleView = (TextView) root.findViewById(R.id.title_text);
        subtitleView = (TextView) root.findViewById(R.id.subtitle_text);
        dateView = (TextView) root.findViewById(R.id.date_text);
        descView = (TextView) root.findViewById(R.id.desc_text);

        return root;
    }

    @Override
    public void bindData(Object object) {
        AdInfo adInfo = (AdInfo) object;
        titleView.setText(adInfo.getTitle());
        titleView.setText(adInfo.getTitle());
        subtitleView.setText(adInfo.getTitle());
        // The date line is the current day in the device's default time zone, formatted
        // yyyy-MM-dd, and is unrelated to the ad's data. A new formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        dateView.setText(date);
        // The description is passed straight to setText, so a null description leaves the view
        // empty.
        descView.setText(adInfo.getDescription());
    }
}

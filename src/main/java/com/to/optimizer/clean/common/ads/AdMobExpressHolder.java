/*
 * Places an already-built AdMob NativeExpressAdView into a list row. createView inflates the
 * wrapper and keeps its FrameLayout, and bindData later moves the ad view into that container.
 * createView must run before bindData, because bindData relies on the container field that
 * createView sets.
 */
package com.to.optimizer.clean.common.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.to.optimizer.clean.R;

class AdMobExpressHolder implements AdViewHolder {

    FrameLayout container;

    NativeAdAdapter adManager;

    AdMobExpressHolder(NativeAdAdapter adManager) {
        this.adManager = adManager;
    }

    @Override
    public View createView(final Context context, ViewGroup parent) {
        View root = LayoutInflater.from(adManager.context).inflate(R.layout.ad_list_wrapper2, parent, false);

        container = (FrameLayout) root.findViewById(2131231039);
        container.setVisibility(View.VISIBLE);

        return root;
    }

    @Override
    public void bindData(Object obj) {
        NativeExpressAdView nativeAd = (NativeExpressAdView) obj;
        // A View can have only one parent, so the ad is detached from whatever layout held it
        // before. The cast assumes that parent is a FrameLayout.
        ViewParent viewParent = nativeAd.getParent();
        if (viewParent != null) {
            ((FrameLayout) viewParent).removeAllViews();
        }
        container.removeAllViews();
        container.addView(nativeAd);
    }
}

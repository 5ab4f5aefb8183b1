/*
 * Renders a Mobvista Campaign as a native card inside the shared list wrapper. createView nests
 * the card layout in the wrapper's container and caches its views. bindData loads the images
 * through the adapter, sets the texts and registers the card for clicks through the adapter's
 * mvNativeHandler. createView must run first, since bindData uses the cached views.
 */
package com.to.optimizer.clean.common.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobvista.msdk.out.Campaign;
import com.to.optimizer.clean.R;

import java.util.ArrayList;
import java.util.List;

class MobvistaAdHolder implements AdViewHolder {

    LinearLayout containerLayout;
    ImageView iconView;
    ImageView imageView;
    TextView appNameView;
    TextView appDescView;
    Button ctaButton;

    final NativeAdAdapter adManager;

    MobvistaAdHolder(NativeAdAdapter adManager) {
        this.adManager = adManager;
    }

    @Override
    public View createView(final Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.ad_list_wrapper, parent, false);
        FrameLayout layout = (FrameLayout) root.findViewById(R.id.ad_container);
        // The card is inflated with no parent and added by hand, so its root gets default
        // FrameLayout params inside the container.
        View contentView = LayoutInflater.from(context).inflate(R.layout.mv_reward_video_native_card, null);
        layout.addView(contentView);

        containerLayout = (LinearLayout) contentView.findViewById(R.id.mobvista_reward_native_card_ll);
        iconView = (ImageView) contentView.findViewById(R.id.mobvista_reward_native_card_app_icon);
        imageView = (ImageView) contentView.findViewById(R.id.mobvista_reward_native_card_image_bg);
        appNameView = (TextView) contentView.findViewById(R.id.mobvista_reward_native_card_app_name);
        appDescView = (TextView) contentView.findViewById(R.id.mobvista_reward_native_card_app_desc);
        ctaButton = (Button) contentView.findViewById(R.id.mobvista_reward_native_card_install);

        return root;
    }

    @Override
    public void bindData(Object object) {
        Campaign campaignEx = (Campaign) object;
        // Both the large image and the app icon go through the adapter's loadImage, the same
        // loader the other holders use.
        adManager.loadImage(imageView, campaignEx.getImageUrl());
        adManager.loadImage(iconView, campaignEx.getIconUrl());
        appNameView.setText(campaignEx.getAppName());
        appDescView.setText(campaignEx.getAppDesc());
        ctaButton.setText(campaignEx.getAdCall());
        // The handler receives both the card body and the install button as click targets. The
        // button is also passed as the first argument to registerView.
        List<View> clickView = new ArrayList<>();
        clickView.add(containerLayout);
        clickView.add(ctaButton);
        adManager.mvNativeHandler.registerView(ctaButton, clickView, campaignEx);
    }
}

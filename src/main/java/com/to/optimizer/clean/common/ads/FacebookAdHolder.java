/*
 * Renders a Facebook Audience Network NativeAd inside the shared list wrapper. createView nests
 * the fb_advanced_ad layout in the wrapper's container and caches its child views. bindData fills
 * the text, icon and cover media, sizes the media to the screen, adds the AdChoices badge and
 * registers the content view for interaction. The CTA button's tag and the adChoicesView field
 * persist on the holder, so each holder shows only the first ad bound to it.
 */
package com.to.optimizer.clean.common.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.to.optimizer.clean.R;
import com.to.optimizer.battery.common.util.DensityUtils;

class FacebookAdHolder implements AdViewHolder {

    View contentView;
    ImageView iconView;
    TextView titleView;
    TextView bodyView;
    MediaView mediaView;
    Button ctaButton;
    FrameLayout adChoicesContainer;
    AdChoicesView adChoicesView;

    NativeAdAdapter adManager;

    FacebookAdHolder(NativeAdAdapter adManager) {
        this.adManager = adManager;
    }

    @Override
    public View createView(final Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.ad_list_wrapper, parent, false);
        FrameLayout layout = (FrameLayout) root.findViewById(R.id.ad_container);
        // This view is inflated with no parent and then added by hand, so it gets default
        // FrameLayout params rather than its root's layout attributes.
        contentView = LayoutInflater.from(context).inflate(R.layout.fb_advanced_ad, null);
        layout.addView(contentView);
        iconView = (ImageView) contentView.findViewById(R.id.native_ad_icon);
        titleView = (TextView) contentView.findViewById(R.id.native_ad_title);
        bodyView = (TextView) contentView.findViewById(R.id.native_ad_body);
        mediaView = (MediaView) contentView.findViewById(R.id.native_ad_media);
        ctaButton = (Button) contentView.findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = (FrameLayout) contentView.findViewById(R.id.ad_choices_container);

        Log.e(NativeAdAdapter.LOG_TAG, "facebook init");
        return root;
    }

    @Override
    public void bindData(Object obj) {
        NativeAd nativeAd = (NativeAd) obj;
        // the button's tag marks a view that has already been bound
        if(ctaButton.getTag() != null) {
            // Any later call, even with a different NativeAd, returns here and leaves the first
            // ad's content and interaction registration in place.
            return;
        }
        ctaButton.setTag(nativeAd);

        ctaButton.setText(nativeAd.getAdCallToAction());
        ctaButton.setVisibility(View.VISIBLE);
        titleView.setText(nativeAd.getAdTitle());
        bodyView.setText(nativeAd.getAdBody());
        // The body line is hidden when its text is null or empty, so it takes no space.
        if(TextUtils.isEmpty(nativeAd.getAdBody())) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
        }

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);

        NativeAd.Image coverImage = nativeAd.getAdCoverImage();
        int w = coverImage.getWidth();
        int h = coverImage.getHeight();

        WindowManager windowManager = (WindowManager) adManager.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);


        int width = displayMetrics.widthPixels - DensityUtils.dpToPx(adManager.context, 16);
        // The media spans the screen width minus 16dp and keeps the cover's aspect ratio, capped
        // at a third of the screen height. Example: on a 1080x1920 px screen where 16dp is 48 px,
        // the width is 1032. A 1200x628 cover then gives 1032/1200*628 = 540, which is below the
        // cap of 640.
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(width, Math.min((int) ((double) width / w * h), displayMetrics.heightPixels / 3)));
        mediaView.setNativeAd(nativeAd);

        // The AdChoices badge is created once per holder from the first ad and then kept. It sits
        // at the right in a 24dp square.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(adManager.context, nativeAd, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(adManager.context, 24), DensityUtils.dpToPx(adManager.context, 24));
            params.gravity = Gravity.RIGHT;
            adChoicesContainer.addView(adChoicesView, params);
        }

        // Registration comes last, after every view is filled, and ties the whole content view to
        // this ad for interaction.
        nativeAd.registerViewForInteraction(contentView);

        Log.e(NativeAdAdapter.LOG_TAG, "facebook bindView");
    }
}

/*
 * Shows a Facebook native ad inside a LinearLayout container. initView runs from the base
 * constructor: it finds and empties the container and inflates the given layout into it. bindAd
 * creates the NativeAd once from a resolved placement id and starts a load through a
 * FacebookAdListener tied to the waterfall. Once that listener records the loaded ad and calls
 * showAd, the container is revealed. populateView then fills the icon, title, body, media,
 * call-to-action and AdChoices views and registers the layout for clicks.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.common.util.StringUtils;

public final class FacebookNativeAd extends BaseAdView {

	private NativeAd nativeAd;
	private LinearLayout adContainer;
	private LinearLayout adLayout;
	Ad loadedAd;
	private AdChoicesView adChoicesView;
	private static final String TAG = FacebookNativeAd.class.getSimpleName();

	public FacebookNativeAd(Activity activity, int layoutId) {
		this(activity, layoutId, null);
	}

	public FacebookNativeAd(Activity activity, int layoutId, View parent) {
		super(activity, layoutId, parent);
	}

	@Override
	public void initView(int layoutId) {
		int id = 0;

		if (getLayoutId() != 0) {
			id = getLayoutId();
		} else {
			id = R.id.vg_native_ad_content;
		}

		if (rootView != null) {
			adContainer = (LinearLayout) rootView.findViewById(id);
		} else {
			adContainer = (LinearLayout) activity.findViewById(id);
		}
		if (adContainer != null) {
			adContainer.removeAllViews();
		}

		// Inflating with a parent attaches the layout and returns that parent, so adLayout is the
		// container itself. Here layoutId is the layout resource passed in, not getLayoutId.
		adLayout = (LinearLayout) inflater.inflate(layoutId, adContainer);
	}

	public void populateView(NativeAd ad, View view) {

		/** 点击事件 */
		ad.setOnTouchListener(new NativeTouchListener(this));
		ImageView appIcon = (ImageView) view
				.findViewById(R.id.vg_banner_ad_app_icon);
		TextView tvName = (TextView) view
				.findViewById(R.id.vg_native_ad_name);
		TextView tvDesc = (TextView) view
				.findViewById(R.id.vg_native_ad_desc);
		MediaView mediaView = (MediaView) view
				.findViewById(R.id.vg_native_ad_media);
		Button btnAction = (Button) view
				.findViewById(R.id.vg_native_ad_cta_button);
		FrameLayout adChoices = (FrameLayout) view
				.findViewById(R.id.vg_ad_choices_container);
		btnAction.setText(ad.getAdCallToAction());
		btnAction.setVisibility(View.VISIBLE);
		tvName.setText(ad.getAdTitle());
		tvDesc.setText(ad.getAdBody());
		// An empty body collapses the description view with GONE.
		if (TextUtils.isEmpty(ad.getAdBody())) {
			tvDesc.setVisibility(View.GONE);
		} else {
			tvDesc.setVisibility(View.VISIBLE);
		}

		NativeAd.downloadAndDisplayImage(ad.getAdIcon(), appIcon);

		NativeAd.Image adCoverImage = ad.getAdCoverImage();
		int width = adCoverImage.getWidth();
		int height = adCoverImage.getHeight();

		// Set the Size
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenheight = dm.heightPixels;
		// The media view spans the screen width less 48dp, and its height follows the cover's
		// aspect ratio, capped at a third of the screen height. For example, a screen 1080 px wide
		// with 48dp equal to 144 px gives a width of 936. A 1200x628 cover then gives 936/1200*628
		// = 489, under the 1920/3 = 640 cap.
		int padding = DensityUtils.dp2px(activity, 48);
		int desiredWidth = screenWidth - padding;
		int desiredHeight = (int) ((double) desiredWidth / (double) width * height);
		if (desiredHeight > (screenheight / 3)) {
			desiredHeight = screenheight / 3;
		}
		mediaView.setLayoutParams(new FrameLayout.LayoutParams(desiredWidth,
				desiredHeight));
		// Download and display the cover image.
		mediaView.setNativeAd(ad);

		// Add adChoices icon
		if (adChoicesView == null) {
			// Created only on the first call; later calls leave the existing icon in place.
			adChoicesView = new AdChoicesView(activity, ad, true);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					DensityUtils.dp2px(activity, 24),
					DensityUtils.dp2px(activity, 24));
			params.gravity = Gravity.RIGHT;
			adChoices.addView(adChoicesView, params);
		}

		// Register the View for UI Interaction
		ad.registerViewForInteraction(view);
	}

	@Override
	public void bindAd(AdWaterfall waterfall) {
		// 用于广告加载回调
		waterfall.setBusy(true);

		// 加载新的广告
		if (nativeAd == null) {
			// The placement id falls back from the database tag to the default id, then to a fixed
			// string.
			String placementId = queryAdTag();

			if (StringUtils.isEmpty(placementId)) {
				placementId = getDefaultAdId();
				if (StringUtils.isEmpty(placementId)) {
					placementId = "YOUR_FACEBOOK_PLACEMENT_ID";
				}
			}

			AdLog.logDebug(TAG + adId);
			nativeAd = new NativeAd(activity, placementId);
		}
		// Each bind sets a fresh listener, so load results go to the waterfall passed this time,
		// while the NativeAd itself is reused.
		nativeAd.setAdListener(new FacebookAdListener(this, waterfall));
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}

	public void showAd() {
		// Displays the ad only when the listener has stored this same NativeAd as loadedAd and the
		// container exists.
		if (nativeAd != null && nativeAd == loadedAd && adContainer != null) {
			adContainer.setVisibility(View.VISIBLE);
			// Unregistering first clears the earlier interaction registration before populateView
			// registers the layout again.
			nativeAd.unregisterView();
			populateView(nativeAd, adLayout);
			// Replaces the NativeTouchListener that populateView has just set.
			nativeAd.setOnTouchListener(new AltNativeTouchListener(this));
			if (readyListener != null) {
				readyListener.onAdReady(this);
			}
		}
	}

	@Override
	public void hideAd() {
		if (adContainer != null) {
			adContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void destroyAd() {
		if (nativeAd != null) {
			nativeAd.destroy();
		}
	}

}

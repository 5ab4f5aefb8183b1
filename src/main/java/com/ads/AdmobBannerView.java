/*
 * Shows an AdMob native express ad inside a LinearLayout found in the given root view or in the
 * activity. initView runs from the base constructor: it finds and empties the container, then
 * creates an ad view sized from the screen width. bindAd resolves the ad unit id, attaches a
 * listener tied to the waterfall and starts a load. On success the listener calls showAd, which
 * reveals the container and notifies the ready listener.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.util.StringUtils;

public class AdmobBannerView extends BaseAdView {

	private NativeExpressAdView adView;
	private static final String TAG = AdmobBannerView.class.getSimpleName();
	private LinearLayout container;

	public AdmobBannerView(Activity activity, final int layoutId) {
		this(activity, layoutId, null);
	}

	public AdmobBannerView(Activity activity, final int layoutId,
			View rootView) {
		super(activity, layoutId, rootView);
	}

	@Override
	public void initView(int layoutId) {

		int id;

		if (getLayoutId() != 0) {
			id = getLayoutId();
		} else {
			id = R.id.vg_banner_ad_container;
		}
		// A supplied root view takes priority over the activity's own content when looking up the
		// container.
		if (rootView != null) {
			container = (LinearLayout) rootView
					.findViewById(id);
		} else {
			container = (LinearLayout) activity
					.findViewById(id);
		}
		if (container != null) {
			container.removeAllViews();
		}

		adView = new NativeExpressAdView(activity);
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int width = 0;
		int height = 0;
		// Width is the screen width converted to dp, minus 20, and kept within 280 to 1200. Height
		// starts from the same value, is scaled by 159/320 plus 30, and is kept within 250 to
		// 1200. For example, a conversion result of 360 gives a width of 340 and a height of
		// 340*159/320+30 = 198, which is raised to 250.
		width = com.to.optimizer.battery.common.util.DensityUtils.px2dp(
				activity.getApplicationContext(), (float) dm.widthPixels) - 20;
		height = com.to.optimizer.battery.common.util.PixelUtils.px2dp(
				activity.getApplicationContext(), dm.widthPixels) - 20;
		height = height * 159 / 320 + 30;
		if (width < 280) {
			width = 280;
		}
		if (width > 1200) {
			width = 1200;
		}

		if (height < 250) {
			height = 250;
		}
		if (height > 1200) {
			height = 1200;
		}
		adView.setAdSize(new AdSize(width, height));
	}

	@Override
	public void bindAd(AdWaterfall waterfall) {
		// 用于广告加载回调
		waterfall.setBusy(true);
		if (adView != null && waterfall != null) {
			// The unit id is set only while it is empty, so repeated binds keep the first one.
			if (TextUtils.isEmpty(adView.getAdUnitId())) {
				String adid = queryAdTag();
				if (StringUtils.isEmpty(adid)) {
					if (!StringUtils.isEmpty(getDefaultAdId())) {
						adid = getDefaultAdId();
					} else {
						adid = "";
					}
				}
				AdLog.logDebug(TAG + adId);
				adView.setAdUnitId(adid);
			}
			adView.setAdListener(new AdmobBannerListener(this, waterfall));
			// Adding the view only when it has no parent keeps later binds from attaching it a
			// second time.
			if (adView.getParent() == null) {
				container.addView(adView);
			}
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	public void showAd() {
		if (container != null) {
			container.setVisibility(View.VISIBLE);
			if (readyListener != null) {
				readyListener.onAdReady(this);
			}
		}
	}

	@Override
	public void hideAd() {
		if (container != null) {
			container.setVisibility(View.GONE);
		}
	}

	@Override
	public void destroyAd() {
		if (adView != null) {
			adView.destroy();
		}
	}
}

/*
 * Mobvista native-ad adapter for an AdWaterfall. bindAd requests one campaign through an
 * MvNativeHandler. MobvistaAdListener stores that campaign and calls showAd, which fills the
 * inflated layout and reports readiness to the waterfall. initView must run before showAd, because
 * it finds the container that showAd needs. A preload of the next ad starts at construction and
 * after every load.
 */
package com.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.squareup.picasso.Picasso;
import com.to.optimizer.battery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobvistaNativeAd extends BaseAdView {
	private LinearLayout adView;
	private Picasso imageLoader;
	private MvNativeHandler nativeHandler;
	private LinearLayout adContainer;
	/**
	 * Set by MobvistaAdListener to the first loaded campaign; bindAdViews reads its texts and
	 * image URLs.
	 */
	Campaign campaign;

	public MobvistaNativeAd(Activity activity, int defaultLayout) {
		this(activity, defaultLayout, null);
	}

	public MobvistaNativeAd(Activity activity, int defaultLayout, View anchorView) {
		super(activity, defaultLayout, anchorView);
		imageLoader = new Picasso.Builder(activity).build();
		preloadAd();
	}

	private void bindAdViews() {
		if (adView != null) {
			// This local shadows the adContainer field. It is the inner view found inside the
			// inflated layout and is registered as clickable.
			LinearLayout adContainer = (LinearLayout) adView.findViewById(R.id.container);
			ImageView adImage = (ImageView) adView.findViewById(R.id.image);
			ImageView adIcon = (ImageView) adView.findViewById(R.id.icon);
			TextView title = (TextView) adView.findViewById(R.id.title);
			TextView description = (TextView) adView.findViewById(R.id.description);
			Button callToAction = (Button) adView.findViewById(R.id.callToAction);

			// fit() scales the image to its target view, and RGB_565 uses two bytes per pixel
			// instead of four.
			imageLoader.load(campaign.getIconUrl()).fit().config(Bitmap.Config.RGB_565).into(adIcon);
			imageLoader.load(campaign.getImageUrl()).fit().config(Bitmap.Config.RGB_565).into(adImage);
			
			title.setText(campaign.getAppName());
			description.setText(campaign.getAppDesc());
			callToAction.setText(campaign.getAdCall());

			// 将需要点击的View放入列表
			List<View> clickViews = new ArrayList<View>();
			clickViews.add(adContainer);
			clickViews.add(callToAction);
			// 注册需要点击的View和 Campaign
			nativeHandler.registerView(callToAction, clickViews, campaign);
		}
	}

	@Override
	public void initView(int subLayout) {
		// A layout id of 0 falls back to R.id.content_main. The view is searched under rootView
		// when there is one, and in the activity otherwise.
		int containerId = getLayoutId() != 0 ? getLayoutId() : R.id.content_main;
		if (rootView != null) {
			adContainer = (LinearLayout) rootView.findViewById(containerId);
		} else {
			adContainer = (LinearLayout) activity.findViewById(containerId);
		}
		if (adContainer != null)
			adContainer.removeAllViews();
		// Inflating with a non-null root attaches the layout to that root and returns the root, so
		// adView is then the container itself. With no container found, it is the inflated
		// layout's own root.
		adView = (LinearLayout) inflater.inflate(subLayout, adContainer);
	}

	@Override
	public void bindAd(AdWaterfall waterfall) {
		waterfall.setBusy(true);

		// The handler is built once and reused. Only its listeners are replaced on each call, so
		// results go to the latest waterfall.
		if (nativeHandler == null) {
			Map<String, Object> properties = MvNativeHandler.getNativeProperties(getDefaultAdId());
			properties.put("ad_num", 1); // 返回广告数量
			nativeHandler = new MvNativeHandler(properties, activity);
		}

		nativeHandler.setAdListener(new MobvistaAdListener(this, waterfall));
		nativeHandler.setTrackingListener(new MobvistaTrackingListener(this));

		nativeHandler.load();
	}

	@Override
	public void hideAd() {
		if (adContainer != null) {
			adContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void destroyAd() {

	}

	/**
	 * Does nothing if initView found no container, and then the ready listener is not told.
	 */
	public void showAd() {
		if (adContainer != null) {
			bindAdViews();
			adContainer.setVisibility(View.VISIBLE);
			// Tells the ready listener this adapter has an ad; for a waterfall this can hide its
			// other adapters.
			readyListener.onAdReady(this);
		}

	}

	/**
	 * 使用预加载，每次刷新下一次广告
	 */
	public void preloadAd() {
		// Asks the SDK to preload one ad with its images, for the same unit id that bindAd passes
		// to the handler.
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, Object> preloadMap = new HashMap<String, Object>();
		preloadMap.put("layout_type", 0);
		preloadMap.put("unit_id", getDefaultAdId());
		// 预下载多媒体资源
		preloadMap.put("isPreloadImg", true);
		preloadMap.put("ad_num", 1);
		sdk.preload(preloadMap);
	}
}

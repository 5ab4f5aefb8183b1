/*
 * Base for the ad views. The constructor stores the activity, the optional root view, location
 * info and a layout inflater, then calls the subclass's initView. queryAdTag resolves unit ids
 * from the local database, and callers fall back to the default id.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.to.optimizer.battery.common.db.OrmDBHelper;

/**
 * 各个广告的基类
 */
public abstract class BaseAdView implements AdController {

	protected AdId adId;
	protected AdReadyListener readyListener;
	private String defaultAdId;
	private int layoutId = 0;
	protected LayoutInflater inflater;
	protected com.to.optimizer.battery.common.model.LocationInfo locationInfo;
	protected Activity activity;
	protected View rootView;

	public BaseAdView(Activity activity, final int layoutId, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		locationInfo = new com.to.optimizer.battery.common.model.LocationInfo(
				activity);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs after the fields above are set, so initView may use them, but subclass field
		// initializers have not run yet.
		initView(layoutId);
	}

	public Activity getActivity() {
		return activity;
	}

	public abstract void initView(int layoutId);

	public void setAdId(AdId adId) {
		this.adId = adId;
	}

	protected void setReadyListener(AdReadyListener listener) {
		this.readyListener = listener;
	}

	public void loadAd(AdWaterfall waterfall) {
		bindAd(waterfall);
	}

	public void setDefaultAdId(String adId) {
		this.defaultAdId = adId;
	}

	/**
	 * 从本地数据库获取广告id
	 */
	protected String queryAdTag() {

		// Without an AdId there is no lookup key, so null is returned and callers use the default
		// id instead.
		if (adId == null) {
			AdLog.logInfo("未获得 adid 失败");
			return null;
		}

		String tag = OrmDBHelper.getHelper().getGgclBeanDao()
				.getTag(adId.position, adId.type, adId.source);

		return tag;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public String getDefaultAdId() {
		return defaultAdId;
	}
}

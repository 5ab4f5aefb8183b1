/*
 * Shows a full-screen lock screen over the keyguard with the clock, the date and the battery
 * level, and loads native ads through a waterfall plus an app wall. onCreate sets the window
 * flags, binds the battery service and builds the ad objects. onResume registers the finish
 * receiver and a LockScreenReceiver and may request an ad; onPause unregisters both. The receiver
 * reads and writes the same package-private ad timing fields as onResume, so both paths throttle
 * requests against one shared timestamp. The screen is left by sliding, by a tool button that
 * starts another activity and finishes, or by a result from LockCloseActivity.
 */
package com.to.optimizer.battery.lock.act;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.AdId;
import com.ads.AdPartners;
import com.ads.AdWaterfall;
import com.ads.AdmobBannerView;
import com.ads.FacebookNativeAd;
import com.ads.MobvistaNativeAd;
import com.analytics.agent.AnalyticsAgent;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvWallHandler;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.ipc.IBatteryService;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.cool.act.CoolActivity;
import com.to.optimizer.battery.lock.LockFinishReceiver;
import com.to.optimizer.battery.lock.view.SildingFinishLayout;
import com.to.optimizer.battery.main.BatteryApplication;
import com.to.optimizer.clean.junk.JunkCollectionActivity;
import com.to.optimizer.clean.pb.PBActivity;

import java.util.HashMap;
import java.util.Map;

public class LockActivity extends BaseActivity {
	private static final String TAG = LockActivity.class.getSimpleName();
	/**
	 * Toggled between VISIBLE and GONE by onHidingActionClick.
	 */
	private TextView hidingView;
	private TextView timeView;
	private TextView dateView;
	/**
	 * Package-private because LockScreenReceiver writes the level text into it on every battery
	 * broadcast.
	 */
	TextView batteryLevelView;

	public LockFinishReceiver finishReceiver;
	public ServiceConnection serviceConnection;
	/**
	 * Set by LockServiceConnection once the bound service connects, and null before that and after
	 * a disconnect.
	 */
	public IBatteryService batteryService;

	/**
	 * Tracks whether finishReceiver is registered, so onPause and cleanUp unregister it at most
	 * once; unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	private boolean receiverRegistered;
	private LocationInfo locationInfo;

	private boolean screenReceiverRegistered = false;
	private BroadcastReceiver screenReceiver = new LockScreenReceiver(this);
	/**
	 * Starts at 0, so the first throttle check passes as soon as adIntervalMs is not larger than
	 * the current epoch time.
	 */
	long lastAdTime;
	/**
	 * Built in loadAds from onCreate; onResume and the receiver call isBusy on it and so depend on
	 * onCreate having run first.
	 */
	AdWaterfall adWaterfall;

	public LockActivity() {
		super();

		this.receiverRegistered = false;
	}

	private MvWallHandler wallHandler;

	/**
	 * Registers three adapters under the keys facebook, admob and mobvista, but requests nothing;
	 * ad requests are made later through AdPartners.requestPartner.
	 */
	private void loadAds() {
		adWaterfall = new AdWaterfall(true);
		adWaterfall.setRetryEnabled(true);
		FacebookNativeAd facebookNativeAd = new FacebookNativeAd(this, R.layout.layout_ad_large);
		facebookNativeAd.setAdId(new AdId(7, 3, 2));
		facebookNativeAd.setDefaultAdId("YOUR_FACEBOOK_PLACEMENT_ID");
		AdmobBannerView admobNativeAd = new AdmobBannerView(this, 0);
		admobNativeAd.setAdId(new AdId(7, 3, 3));
		admobNativeAd.setDefaultAdId("");
		MobvistaNativeAd partner = new MobvistaNativeAd(this, R.layout.layout_ad_large_568h);
		partner.setDefaultAdId("YOUR_MOBVISTA_NATIVE_UNIT_ID");
		adWaterfall.addAdapter("facebook", facebookNativeAd);
		adWaterfall.addAdapter("admob", admobNativeAd);
		adWaterfall.addAdapter("mobvista", partner);
		AdPartners.loadPartners(7);
	}

	private void initViews() {
		timeView = (TextView) findViewById(R.id.time_view);
		dateView = (TextView) findViewById(R.id.date_view);
		hidingView = (TextView) findViewById(R.id.motort_hiding_view);
		batteryLevelView = (TextView) findViewById(R.id.battery_level_view);
		SildingFinishLayout sildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sfl_root);
		// The layout is also its own touch listener so it sees raw touches; a completed slide
		// finishes this activity.
		sildingFinishLayout.setOnSildingFinishListener(new LockDoneCallback(this));
		sildingFinishLayout.setOnTouchListener(sildingFinishLayout);
	}

	/**
	 * Reads the clock separately for each field; called from onResume and on each
	 * ACTION_TIME_TICK, which arrives once a minute.
	 */
	final void updateClock() {
		this.timeView.setText(DensityUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
		this.dateView.setText(DensityUtils.formatTime(System.currentTimeMillis(), "EEE", BatteryApplication.instance) + "  " + DensityUtils.formatTime(System.currentTimeMillis(), "MM/dd"));
	}

	@SuppressLint("InflateParams")
	private void loadWall() {
		// The wall is loaded here, ahead of use, and the handler is kept so that showWall can
		// start it.
		Map<String, Object> properties = MvWallHandler.getWallProperties("YOUR_MOBVISTA_WALL_UNIT_ID");
		properties.put("wall_status_color", R.color.mobvista_transparent);
		properties.put("wall_navigation_color", R.color.mobvista_transparent);
		properties.put("wall_title_background_color", R.color.mobvista_transparent);
		this.wallHandler = new MvWallHandler(properties, this, null);
		this.wallHandler.load();
	}

	private void preloadWall() {
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, Object> properties = new HashMap<>();
		properties.put("layout_type", 3);
		properties.put("unit_id", "YOUR_MOBVISTA_WALL_UNIT_ID");
		sdk.preload(properties);
	}

	/**
	 * Stores the open time that onResume compares against one hour to hide the ad icon. Exceptions
	 * are swallowed, so a failing preference write or analytics call also skips startWall.
	 */
	private void showWall() {
		try {
			AppConfig.setPreference(this, "config", "screen_mv_appwwall_tip_time", Long.valueOf(System.currentTimeMillis()));
			HashMap<String, String> properties = new HashMap<>();
			properties.put("country", this.locationInfo.getCountry());
			AnalyticsAgent.onEvent(this, "entry_lock_mobvista_appwall_count", properties);
			if (wallHandler != null) {
				wallHandler.startWall();
			}
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * The flag makes repeated calls, from cleanUp and then onPause, unregister only once.
	 */
	public void unregisterScreenReceiver() {
		if (screenReceiverRegistered) {
			unregisterReceiver(screenReceiver);
			screenReceiverRegistered = false;
		}
	}

	/**
	 * Called by LockFinishReceiver before finish(). Releases the ads and unregisters the receivers
	 * through the same guarded paths as onPause, so the onPause that follows unregisters nothing
	 * twice.
	 */
	public void cleanUp() {
		adWaterfall.destroyAll();
		if (this.receiverRegistered) {
			unregisterReceiver(this.finishReceiver);
			this.receiverRegistered = false;
		}
		unregisterScreenReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 with request code 1001 comes from LockCloseActivity after the feature is
		// disabled, and the lock screen then closes; the isFinishing check avoids a second finish.
		if (resultCode == 2) {
			if (requestCode == 1001) {
				if (!isFinishing()) {
					finish();
				}
			}
		}
	}

	public void onAppStoreClick(View view) {
		showWall();
	}

	/**
	 * The empty body consumes Back, so the key does not close the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}

	public void onBatteryClick(View view) {
	}

	/**
	 * Each tool button finishes after starting its target, so the lock screen does not stay
	 * underneath.
	 */
	public void onCleanClick(View view) {
		startActivity(new Intent(this, JunkCollectionActivity.class));
		finish();
	}

	public void onCpuCooolClick(View view) {
		startActivity(new Intent(this, CoolActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.activity_lock);
		initViews();
		// Read once per creation and compared with the millisecond difference of currentTimeMillis
		// values.
		adIntervalMs = AppConfig.getAdRequestInterval(this, 6);
		this.finishReceiver = new LockFinishReceiver(this);
		this.serviceConnection = new LockServiceConnection(this, this);
		// Bound with BIND_AUTO_CREATE here and unbound in onDestroy.
		bindService(new Intent(this, BatterySupportService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
		this.locationInfo = new LocationInfo(this);
		HashMap<String, String> properties = new HashMap<>();
		properties.put("country", this.locationInfo.getCountry());
		AnalyticsAgent.onEvent(this, "entry_lock_count", properties);
		loadWall();
		loadAds();
	}

	@Override
	protected void onDestroy() {
		((BatteryApplication) getApplication()).setCurrentActivity(null);
		unbindService(this.serviceConnection);
		super.onDestroy();
	}

	public void onHidingActionClick(View view) {
		if (this.hidingView.getVisibility() == View.GONE) {
			this.hidingView.setVisibility(View.VISIBLE);
		} else {
			this.hidingView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(TAG);
		AnalyticsAgent.onPause(this);
		// Mirrors the registrations in onResume, so both receivers are registered only while the
		// activity is in the foreground.
		if (this.receiverRegistered) {
			unregisterReceiver(this.finishReceiver);
			this.receiverRegistered = false;
		}
		unregisterScreenReceiver();
	}

	long currentTime;
	long adIntervalMs;

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onPageStart(TAG);
		AnalyticsAgent.onResume(this);
		IntentFilter intentFilter = new IntentFilter("com.bat.battery.action_finish_quick_charging");
		registerReceiver(this.finishReceiver, intentFilter);
		this.receiverRegistered = true;
		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		screenFilter.addAction(Intent.ACTION_TIME_TICK);
		screenFilter.addAction("com.bat.battery.ACTION_SCREEN_BOOST");
		registerReceiver(this.screenReceiver, screenFilter);
		screenReceiverRegistered = true;
		updateClock();

		// Requests an ad only when the interval has passed and the waterfall is idle. lastAdTime
		// advances only when a request is made, so a busy waterfall is retried on the next check.
		// Example: with an interval of 60000, lastAdTime 100000 and now 150000, the gap of 50000
		// is too small and nothing is requested.
		currentTime = System.currentTimeMillis();
		if (currentTime - lastAdTime >= adIntervalMs) {
			if (!adWaterfall.isBusy()) {
				lastAdTime = currentTime;
				AdPartners.requestPartner(adWaterfall.getCurrentIndex(), adWaterfall);
			}
		}
		preloadWall();
		// 是否显示wall tip 1小时
		long tipTime = (long) AppConfig.getPreference(this, "config", "screen_mv_appwwall_tip_time", Long.class, 0);
		if (System.currentTimeMillis() - tipTime >= 3600000L) {
			((ImageView) findViewById(R.id.iv_ad)).setVisibility(View.VISIBLE);
		} else {
			((ImageView) findViewById(R.id.iv_ad)).setVisibility(View.GONE);
		}
	}

	public void onSpeedUpClick(View view) {
		startActivity(new Intent(this, PBActivity.class));
		finish();
	}

	public void onTurnOffClick(View view) {
		// Request code 1001 is the one matched in onActivityResult.
		startActivityForResult(new Intent(this, LockCloseActivity.class), 1001);
	}

}

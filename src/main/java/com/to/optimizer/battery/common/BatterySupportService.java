/*
 * Bound background service that sets up the app's battery features when created and tears them
 * down when destroyed. onCreate logs an analytics event and seeds two default saver modes in the
 * database. It then obtains the mode, charge, lock and notification singletons, broadcasts the
 * smart-mode state, may create an interstitial ad manager and subscribes to EventBus. If the
 * notification preference is on, it also schedules a notification refresh one second later.
 * onDestroy releases each singleton and unsubscribes. The ad manager sits in a static field so
 * other code can reach it through getInterstitialAdManager.
 */
package com.to.optimizer.battery.common;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.ads.InterstitialAdManager;
import com.to.optimizer.battery.common.settings.ToggleState;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.util.ChargeManager;
import com.to.optimizer.battery.common.util.ChargePrefs;
import com.to.optimizer.battery.common.util.StringUtils;
import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.lock.LockStateMonitor;
import com.to.optimizer.battery.main.BatteryApplication;
import com.to.optimizer.battery.mode.SmartModeManager;
import com.to.optimizer.battery.notifier.BatteryNotification;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public class BatterySupportService extends Service {
	private static final String tag = BatterySupportService.class
			.getSimpleName();
	private SmartModeManager modeManager = null;
	private ChargeManager chargeManager = null;
	private LockStateMonitor lockManager = null;
	private BatteryNotification notificationController;
	private LocationInfo locationInfo;
	private long checkInterval;
	private static InterstitialAdManager interstitialAdManager;

	/**
	 * Seeds modes only when the table is empty, so restarts add no duplicates. The same ModeBean
	 * is inserted twice: first as a fixed saving profile, then overwritten with the device's
	 * current settings and marked as used.
	 */
	private void initDefaultModes(Context context) {
		if (OrmDBHelper.getHelper().getSaverModeBeanDao()
				.getSaverModeBeanCount() >= 1)
			return;
		ModeBean modeBean = new ModeBean();
		modeBean.isUsed = false;
		modeBean.lightness = 20;
		modeBean.timeOut = 15;
		modeBean.isVibrate = false;
		modeBean.isWiFi = true;
		modeBean.isBluetooth = false;
		modeBean.isMobileData = false;
		modeBean.isAutoSync = false;
		modeBean.isHaptic = false;
		modeBean.modeType = 0;
		modeBean.modeName = context.getString(R.string.mode_name_prolong);
		OrmDBHelper.getHelper().getSaverModeBeanDao().insert(modeBean);

		modeBean.isUsed = true;
		// Brightness is scaled by 100/255 with integer division, e.g. 128 gives 50; the timeout is
		// divided by 1000, e.g. 30000 gives 30.
		modeBean.lightness = BatteryUtil.getScreenBrightness(context) * 100 / 255;
		modeBean.timeOut = BatteryUtil.getScreenTimeout(context) / 1000;
		modeBean.isVibrate = BatteryUtil.isVibrateEnabled(context);
		// Wi-Fi counts as on when the reported state is 3 or 2.
		modeBean.isWiFi = (BatteryUtil.getWifiState(context) == 3)
				|| (BatteryUtil.getWifiState(context) == 2);
		modeBean.isBluetooth = BatteryUtil.isBluetoothEnabled();
		modeBean.isMobileData = BatteryUtil.isMobileDataEnabled(context, null);
		modeBean.isAutoSync = BatteryUtil.isAutoSyncEnabled();
		modeBean.isHaptic = (BatteryUtil.getHapticFeedbackState(context) == 1);
		modeBean.modeType = 1;
		modeBean.modeName = context.getString(R.string.mode_name_default);
		OrmDBHelper.getHelper().getSaverModeBeanDao().insert(modeBean);
	}

	private final IBinder binder = new BatteryServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		locationInfo = new LocationInfo(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("country", locationInfo.getCountry());
		params.put("flag", BatteryApplication.launchState + "");
		AnalyticsAgent.onEvent(this, "create_power_saverbattery_service_count",
				params);

		initDefaultModes(this);
		modeManager = SmartModeManager.getInstance(this);
		chargeManager = ChargeManager.getInstance(this);
		lockManager = LockStateMonitor.getInstance(this);
		notificationController = BatteryNotification.getInstance(this);

		enableSmartMode();
		String lastShowDay = (String) AppConfig.getPreference(this,
				"config",
				"splash_int_show_day", String.class, "");
		String currDateStr = AppConfig.getCurrentDate();
		int showCount = (Integer) AppConfig.getPreference(this,
				"config",
				"splash_int_show_count", Integer.class, 0);
		boolean isNewUser = (Boolean) AppConfig.getPreference(this,
				"config", "is_new_user",
				Boolean.class, true);

		// Defaults to 10 seconds; a positive configured value replaces it, e.g. 30 becomes 30000
		// ms.
		checkInterval = 10000;
		long intervalSeconds = AppConfig.getIntervalSeconds(this, 7);
		if (intervalSeconds > 0)
			checkInterval = intervalSeconds * 1000;
		long lastLoadTime = (Long) AppConfig.getPreference(this,
				"config", "service_int_loaded_time",
				Long.class, 0);
		// A new ad manager is made only when all of these hold: checkInterval has passed since
		// service_int_loaded_time, the user is not new, and either the count is under 100 or the
		// stored day is empty or not today. For example, 100 shows with yesterday's day still
		// passes. Otherwise the static field keeps its earlier value.
		if ((System.currentTimeMillis() - lastLoadTime) >= checkInterval) {
			if ((showCount < 100
					|| StringUtils.isEmpty(lastShowDay) || !lastShowDay
						.equals(currDateStr)) && (!isNewUser)) {
				interstitialAdManager = new InterstitialAdManager(this);
			}
		}

		// EventBus throws if the same subscriber registers twice, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Launch states 2 and 3 both report a launch; any other state reports nothing.
		switch (BatteryApplication.launchState) {
		case 2:
			AnalyticsAgent.reportLaunch(this);
			break;
		case 3:
			AnalyticsAgent.reportLaunch(this);
			break;
		default:
			break;
		}

		// The Handler belongs to the thread running onCreate, which for a service is the main
		// thread, so the refresh runs there one second later.
		if (ChargePrefs.getPreferences(this).getBoolean("notification",
				true))
			new Handler().postDelayed(new ServiceRefreshTask(this),
					1000L);

		startForegroundCompat();
	}

	@SuppressWarnings("deprecation")
	private void startForegroundCompat() {
		try {
			// Only below API 18 does the service go foreground, using an empty Notification; any
			// exception is swallowed.
			if (Build.VERSION.SDK_INT < 18) {
				this.startForeground(9527518, new Notification());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		stopForeground(true);
		if (modeManager != null)
			modeManager.release();
		if (chargeManager != null)
			chargeManager.release();
		if (lockManager != null)
			lockManager.release();
		if (notificationController != null)
			notificationController.release();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Runs on an EventBus background thread; exceptions from the controller are printed, not
	 * rethrown.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(ToggleState msg) {
		try {
			notificationController.setEnabled(msg.getEnabled());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the stored flag back (default true) so the key always exists, then broadcasts it.
	 */
	public void enableSmartMode() {
		// The stored flag picks the action name, so listeners learn the state from the action
		// alone.
		boolean isOpen = (Boolean) AppConfig.getPreference(this, "config",
				"smart_mode_off_on", Boolean.class, true);
		AppConfig.setPreference(this, "config",
				"smart_mode_off_on", isOpen);
		sendBroadcast(new Intent(isOpen ? "broadcast_smart_mode_on" : "broadcast_smart_mode_off"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// With START_NOT_STICKY, a service killed by the system is not recreated unless a new
		// start arrives.
		return START_NOT_STICKY;
	}

	/**
	 * This and isCharging need onCreate to have set the managers first.
	 */
	public void setNotificationEnabled(boolean enabled) {
		notificationController.setEnabled(enabled);
	}

	public boolean isCharging() {
		return chargeManager.isCharging();
	}

	/**
	 * Null until some onCreate met the ad conditions; because the field is static, it outlives the
	 * service instance.
	 */
	public static InterstitialAdManager getInterstitialAdManager() {
		return interstitialAdManager;
	}

}

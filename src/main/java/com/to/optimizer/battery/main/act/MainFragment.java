/*
 * Drives the main battery screen. initViews wires views, click targets, ads and the app wall once.
 * Each onResume then re-reads system settings (power mode, mobile data, brightness, screen
 * timeout) into four toggle buttons, registers for battery broadcasts and, when adInterval has
 * passed and ads are not paused, requests a native ad and preloads the wall. The fields modeValue,
 * toggleEnabled, brightnessValue and timeoutValue carry state from the refresh methods to the
 * cycle methods run on click. collectRunningApps lists running third-party apps after pruning a
 * timed package cache kept in shared preferences, and a thread started on each resume sends an app
 * count back through uiHandler to animate the badge.
 */
package com.to.optimizer.battery.main.act;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.AdId;
import com.ads.AdWaterfall;
import com.ads.AdmobBannerView;
import com.ads.AdmobEvent;
import com.ads.FacebookEvent;
import com.ads.FacebookNativeAd;
import com.ads.InterstitialCallback;
import com.ads.InterstitialLoader;
import com.ads.MobvistaNativeAd;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvWallHandler;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseFragment;
import com.to.optimizer.battery.common.model.DetailInfo;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.util.ChargePrefs;
import com.to.optimizer.battery.common.util.IgnoredPackages;
import com.to.optimizer.battery.common.util.PackageUtils;
import com.to.optimizer.battery.common.util.PackageWhitelist;
import com.to.optimizer.battery.common.util.SpanBuilderFactory;
import com.to.optimizer.battery.common.view.CircularSeekBar;
import com.to.optimizer.battery.common.view.FloatCircleView;
import com.to.optimizer.battery.cool.act.CoolActivity;
import com.to.optimizer.battery.desktop.WindowService;
import com.to.optimizer.battery.lock.act.LockOpenActivity;
import com.to.optimizer.battery.more.act.MoreActivity;
import com.to.optimizer.battery.view.BatteryInfoItem;
import com.to.optimizer.clean.junk.JunkCollectionActivity;
import com.to.optimizer.clean.pb.PBActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every button and card, the drawer item listener, and the callback
 * for the interstitial loader built in initAds.
 */
public class MainFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, InterstitialCallback {

    private static final String simpleName = MainFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.bat_main_activity;
    }

    private LocationInfo countryProvider;
    private String fromSource;

    private TextView tipText;
    private ImageView modeIcon;
    private ImageView toggleIcon;
    private ImageView brightnessIcon;
    private ImageView timeoutIcon;
    private TextView modeText;
    private TextView toggleText;
    private TextView brightnessText;
    private TextView timeoutText;
    private int modeValue;
    private boolean toggleEnabled;
    private int brightnessValue;
    private boolean brightnessAuto;
    private int timeoutValue;
    /**
     * When true, onResume skips both the ad request and the app-wall preload, even if adInterval
     * has passed.
     */
    boolean adPaused = false;
    /**
     * Waterfall over the three native ad adapters registered in initAds. onResume asks it to
     * request an ad, and onDestroyView tears it down.
     */
    AdWaterfall adManager;

    /**
     * Built with this fragment as its InterstitialCallback, so its ad events reach onAdmobEvent
     * and onFacebookEvent. It is destroyed in onDestroy.
     */
    InterstitialLoader mainAdHelper;
    /**
     * Receives the app-count message and animates badgeText. onDestroy clears its queue and nulls
     * the field.
     */
    Handler uiHandler = new MainHandler(this);
    private PullToRefreshScrollView scrollView;
    private FloatCircleView floatCircle;
    TextView trickleDoneText;
    TextView minutesText;
    TextView hoursUnitText;
    TextView hoursText;
    BatteryInfoItem tempItem;
    BatteryInfoItem capacityItem;
    BatteryInfoItem voltageItem;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ImageView settingsButton;
    private RelativeLayout lockLayout;
    private RelativeLayout boostLayout;
    TextView badgeText;
    LinearLayout timeLayout;
    private LinearLayout scanLayout;
    private MvWallHandler wallHandler;
    CircularSeekBar batterySeekBar;
    /**
     * Read on each resume from BatteryUtil and truncated to whole mAh by the int cast.
     */
    int batteryCapacity;

    /**
     * 上次点击返回键时间
     */
    private long lastBackPressTime;

    long currentTime; // 广告请求间隔控制
    long lastAdTime; // 广告请求间隔控制
    /**
     * Minimum milliseconds between two ad requests, read in initViews and compared with lastAdTime
     * in onResume.
     */
    long adInterval;
    /**
     * Raw package list from PackageWhitelist. It stays null until collectRunningApps fills it and
     * goes back to null when the scan layout is clicked. While it is null, onResume may hide the
     * badge.
     */
    private List whiteList;
    /**
     * Set in initViews and started on a fresh thread in every onResume, so each resume recounts
     * apps once.
     */
    private Runnable refreshTask;
    TextView chargerTypeText;
    TextView timeLabelText;
    TextView levelText;
    /**
     * Mirrors the "desktop_offon" preference. initViews uses it to decide whether WindowService is
     * started or stopped.
     */
    private boolean suspendedBallOn;

    /**
     * Needs the views found in findViews, so it must run after it.
     */
    private void initInfoItems() {
        tempItem.setIcon(R.drawable.ic_temp);
        tempItem.setTitleText(getString(R.string.temperature));
        tempItem.setUnitText("°C");

        capacityItem.setIcon(R.drawable.ic_capacity);
        capacityItem.setTitleText(getString(R.string.capacity));
        capacityItem.setUnitText("mAh");

        voltageItem.setIcon(R.drawable.ic_voltage);
        voltageItem.setTitleText(getString(R.string.voltage));
        voltageItem.setUnitText("V");
    }

    /**
     * Registered in onResume and unregistered in onPause, so battery updates arrive only while the
     * screen is in the foreground.
     */
    private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart(simpleName);
        AnalyticsAgent.onResume(activity);
        currentTime = System.currentTimeMillis();
        // Example: with adInterval 60000 and the last request at time T, resuming at T+30000 skips
        // the request, while resuming at T+60000 requests and moves lastAdTime to T+60000.
        // lastAdTime starts at 0, so the first resume requests unless adPaused is set.
        if (currentTime - lastAdTime >= adInterval && !adPaused) {
            lastAdTime = currentTime;
            adManager.requestPartner(0, adManager);
            preloadWall();
        }
        // Runs on every resume because the system settings behind the four buttons can change
        // while the screen is paused.
        refreshAll();

        //注册广播接收信息
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state soon after registering instead of waiting for the next change.
        activity.registerReceiver(batteryReceiver, filter);
        batteryCapacity = (int) BatteryUtil.getBatteryCapacity(activity);
        // The badge is hidden only when both are true: no whitelist has been loaded yet and
        // getSuggestionCount finds nothing to suggest.
        if (whiteList == null && getSuggestionCount() <= 0) {
            badgeText.setVisibility(View.GONE);
        }

        // The boost_charging preference decides which card shows. When it is off, the tip time is
        // reset to 0, so the next resume that finds it on shows the tip at once.
        if ((boolean) AppConfig.getPreference(activity, "config",
                "boost_charging", Boolean.class, false)) {
            lockLayout.setVisibility(View.GONE);
            boostLayout.setVisibility(View.VISIBLE);
        } else {
            lockLayout.setVisibility(View.VISIBLE);
            boostLayout.setVisibility(View.GONE);
            AppConfig.setPreference(activity, "config",
                    "mv_appwwall_tip_time", 0l);
        }

        long appListTipTime = (long) AppConfig.getPreference(activity, "config",
                "mv_appwwall_tip_time", Long.class, 0);

        // Shows the tip when at least one hour (3600000 ms) has passed since showAppWall last
        // stored a time. A stored 0 always counts as long ago. For example, a wall opened 20
        // minutes ago keeps the tip hidden.
        if (System.currentTimeMillis() - appListTipTime >= 60 * 60 * 1000) {
            findView(R.id.app_list_tip).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.app_list_tip).setVisibility(View.GONE);
        }
        // Counts the running apps off the UI thread; the count comes back as message 18.
        new Thread(refreshTask).start();
    }


    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(simpleName);
        AnalyticsAgent.onPause(activity);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch keeps onPause from crashing in that case.
        try {
            activity.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void initViews() {
        // The "from" extra only selects which analytics event is logged below: "notification" logs
        // the notification entry, and anything else, including null, logs the normal entry.
        fromSource = getActivityIntent().getStringExtra("from");
        countryProvider = new LocationInfo(activity);

        // Order matters. findViews fills the view fields that initInfoItems and the later steps
        // dereference.
        findViews();
        initInfoItems();


        initRefresh();

        // Binds the four setting buttons, whose clicks reach onClick and the cycle methods.
        bindScanButtons();

        // Creates and loads the wall handler here, so showAppWall can start it later without
        // waiting.
        loadAppWall();
        initAds();

        // Created after the views are bound, because the first onResume starts it on a new thread.
        refreshTask = new ItemCountNotifier(this);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("country", countryProvider.getCountry());
        if ("notification".equals(fromSource)) {
            AnalyticsAgent.onEvent(activity, "notification_entry_main_count", map);
        } else {
            AnalyticsAgent.onEvent(activity, "entry_main_activity_count", map);
        }

        adInterval = AppConfig.getAdRequestInterval(activity, 1);

        // Starts WindowService when the preference is on and stops it otherwise, so the service
        // follows the stored switch each time the views are built. Stopping a service that is not
        // running has no effect.
        suspendedBallOn = (boolean) AppConfig.getPreference(activity,
                "suspendedball", "desktop_offon", Boolean.class, false);
        if (suspendedBallOn) {
            Intent intent = new Intent(activity, WindowService.class);
            activity.startService(intent);
        } else {
            Intent intent = new Intent(activity, WindowService.class);
            activity.stopService(intent);
        }
    }

    /**
     * The waterfall gets three adapters, all inflating into rootView, and has retry turned on. Two
     * adapters get an AdId plus a default ID; the third gets only a default ID. The names passed
     * to addAdapter are the keys the waterfall uses for them.
     */
    private void initAds() {
        adManager = new AdWaterfall(true);
        adManager.loadPartnerOrder(1);

        FacebookNativeAd mFacebookAd = new FacebookNativeAd(
                activity, R.layout.ad_module_native_ad_layout, rootView);
        mFacebookAd.setAdId(new AdId(1, 3, 2));
        mFacebookAd.setDefaultAdId("FACEBOOK_PLACEMENT_ID");

        AdmobBannerView mAdmobBannerView = new AdmobBannerView(
                activity, R.layout.ad_module_native_ad_layout, rootView);
        mAdmobBannerView.setAdId(new AdId(1, 3, 3));
        mAdmobBannerView.setDefaultAdId("ADMOB_AD_UNIT_ID");

        MobvistaNativeAd mobvistaNativeAd = new MobvistaNativeAd(
                activity, R.layout.ad_module_native_ad_layout1, rootView);
        mobvistaNativeAd.setDefaultAdId("MOBVISTA_NATIVE_UNIT_ID");


        adManager.addAdapter("facebook", mFacebookAd);
        adManager.addAdapter("admob", mAdmobBannerView);
        adManager.addAdapter("mobvista", mobvistaNativeAd);
        adManager.setRetryEnabled(true);

        // Gets this fragment as its callback, so load, failure and delay events end the
        // pull-to-refresh.
        mainAdHelper = new InterstitialLoader(activity, MainFragment.this);
    }


    /**
     * Each lookup is cast to a fixed view type, so a layout whose id is missing or has another
     * type fails here with a NullPointerException or ClassCastException.
     */
    private void findViews() {
        floatCircle = (FloatCircleView) findView(R.id.ad_layout_ad_group);
        // The junk circle is a click target handled in onClick under ad_layout_ad_group, where it
        // opens PBActivity.
        floatCircle.setCenterImage(BitmapFactory.decodeResource(getResources(),
                R.drawable.clean));
        floatCircle.setText(getResources().getString(R.string.Junk));
        floatCircle.setTextSize(18);
        floatCircle.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findView(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        // The second call overrides the first, so the drawer ends up locked closed and cannot be
        // swiped open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerList = (ListView) findView(R.id.nav_menu_list);

        lockLayout = (RelativeLayout) findView(R.id.layout_card_2);
        lockLayout.setOnClickListener(this);
        boostLayout = (RelativeLayout) findView(R.id.layout_card_3);
        boostLayout.setOnClickListener(this);

        settingsButton = (ImageView) findView(R.id.btn_show_settings);
        settingsButton.setOnClickListener(this);

        timeLayout = (LinearLayout) findView(R.id.layout_header);

        // These summary and label views are package-private so that helper classes in this package
        // that receive the fragment can write battery text into them.
        levelText = (TextView) findView(R.id.textview_summary_1);
        timeLabelText = (TextView) findView(R.id.textview_summary_2);
        chargerTypeText = (TextView) findView(R.id.textview_summary_3);
        hoursText = (TextView) findView(R.id.textview_label_1);
        hoursUnitText = (TextView) findView(R.id.textview_label_2);
        minutesText = (TextView) findView(R.id.textview_label_3);
        trickleDoneText = (TextView) findView(R.id.textview_label_hour);

        // Also read by CountAnimatorListener and the handler while they animate the app count.
        badgeText = (TextView) findView(R.id.report_num);
        tempItem = (BatteryInfoItem) findView(R.id.item_temperature);
        capacityItem = (BatteryInfoItem) findView(R.id.item_capacity);
        voltageItem = (BatteryInfoItem) findView(R.id.item_voltage);

        scanLayout = (LinearLayout) findView(R.id.pb_layout);
        batterySeekBar = (CircularSeekBar) findView(R.id.seek_bar);
        scanLayout.setOnClickListener(this);
        findView(R.id.ad_layout).setOnClickListener(this);
        findView(R.id.cloud_layout).setOnClickListener(this);
        findView(R.id.cool_down_layout).setOnClickListener(this);

        modeIcon = (ImageView) findView(R.id.btn_mode_icon);
        toggleIcon = (ImageView) findView(R.id.btn_toggle_icon);
        brightnessIcon = (ImageView) findView(R.id.btn_brightness_icon);
        timeoutIcon = (ImageView) findView(R.id.btn_timeout_icon);

        modeText = (TextView) findView(R.id.btn_mode_text);
        toggleText = (TextView) findView(R.id.btn_toggle_text);
        brightnessText = (TextView) findView(R.id.btn_brightness_text);
        timeoutText = (TextView) findView(R.id.btn_timeout_text);
        tipText = (TextView) findView(R.id.suggestion_text);
    }

    private void initRefresh() {
        scrollView = (PullToRefreshScrollView) findView(R.id.pull_refresh_scrollview);
        // PULL_FROM_END starts a refresh only when the user pulls up at the bottom of the scroll
        // view. The spinner stops when one of the ad callbacks calls onRefreshComplete.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(new ScrollViewRefreshListener(this));
    }

    private void bindScanButtons() {
        findView(R.id.mode_button).setOnClickListener(this);
        findView(R.id.toggle_button).setOnClickListener(this);
        findView(R.id.brightness_button).setOnClickListener(this);
        findView(R.id.timeout_button).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial loader. It can be null if onDestroy runs before initAds.
        if (mainAdHelper != null) {
            mainAdHelper.destroy();
        }
        if (uiHandler != null) {
            // Passing null removes every pending message and callback, so an app-count message
            // still queued is never handled after destroy. Nulling the field makes this run only
            // once.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    /**
     * 返回
     */
    @Override
    public void goBack() {
        // Implements press-back-twice-to-exit. Example: a press at t=0 stores 0 and shows the
        // toast. A press at t=1500 is under 2000 ms, so the activity finishes. A press at t=2500
        // instead shows the toast again and stores 2500 as the new first press.
        long currentTime = new Date().getTime();
        // An open left drawer takes the back press first and is closed, without touching the exit
        // timer.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            /** 2秒之内按返回键后退 */
            if (currentTime - lastBackPressTime < 2000) {
                activity.finish();
                // Posted on a new Handler so ExitRunnable runs 200 ms after finish() has been
                // requested.
                new Handler().postDelayed(new ExitRunnable(MainFragment.this), 200);
            } else {
                lastBackPressTime = currentTime;
                // No toast is shown while the activity is already finishing.
                if (!isActivityFinishing()) {
                    Toast.makeText(
                            activity,
                            getResources().getString(R.string.main_exit),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * nextInt(200) returns 0 to 199, so the result ranges from 100MB to 299MB. For example, a draw
     * of 57 gives "157MB". refreshAll passes it to showMemoryTip.
     */
    public String randomMemorySize() {
        Random random = new Random();
        //注意范围
        int memory = Math.abs(random.nextInt(200)) + 100;


        return memory + "MB";
    }

    /**
     * Adds 1 for each of these: manual brightness, a timeout above 30 s, Bluetooth on, airplane
     * mode on, and, on KitKat or older, the result of toggleMobileData(activity, null). Example:
     * manual brightness, a 60000 ms timeout, Bluetooth on and airplane off give 3. A timeout of
     * exactly 30000 adds nothing. The total is at most 5 on KitKat and older and 4 otherwise.
     */
    public int getSuggestionCount() {
        boolean autoBrightness = BatteryUtil.isBrightnessAuto(activity);
        int timeout = BatteryUtil.getScreenTimeout(activity);
        boolean bluetooth = BatteryUtil.isBluetoothEnabled();
        boolean airplane = BatteryUtil.isAirplaneModeOn(activity);
        int count = autoBrightness ? 0 : 1;
        count += timeout > 30 * 1000 ? 1 : 0;
        count += bluetooth ? 1 : 0;
        count += airplane ? 1 : 0;

        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            count += BatteryUtil.toggleMobileData(activity, null) ? 1 : 0;
        }
        return count < 0 ? 0 : count;
    }


    /**
     * Looks up its views again on each call, then stores the mode in modeValue for
     * togglePowerMode. Value 3 shows the mini-mode icon in the primary color, 1 the standard icon
     * in the accent color, and any other value the balanced icon in the secondary color.
     */
    public void refreshPowerMode() {
        modeIcon = (ImageView) findView(R.id.btn_mode_icon);
        modeText = (TextView) findView(R.id.btn_mode_text);
        modeValue = BatteryUtil.getPowerMode(activity);
        if (3 == modeValue) {
            modeIcon.setImageResource(R.drawable.icon_mini_mode_colored);
            setTextColorPrimary(modeText);
        } else if (1 == modeValue) {
            modeIcon.setImageResource(R.drawable.icon_standard_mode_colored);
            setTextColorAccent(modeText);
        } else {
            modeIcon.setImageResource(R.drawable.icon_balanced_mode);
            setTextColorSecondary(modeText);
        }


    }

    /**
     * Flips modeValue between 3 and 1 and writes the matching power-save setting. The text is set
     * to the secondary color first in every branch. For any other modeValue it only resets the
     * icon and changes no setting.
     */
    public void togglePowerMode() {
        setTextColorSecondary(modeText);
        if (3 == modeValue) {
            Toast.makeText(activity, R.string.toast_power_saving_disabled, Toast.LENGTH_SHORT).show();
            BatteryUtil.setPowerSaveMode(activity, false);
            modeIcon.setImageResource(R.drawable.icon_standard_mode_colored);
            modeValue = 1;

        } else if (1 == modeValue) {
            Toast.makeText(activity, R.string.toast_power_saving_enabled, Toast.LENGTH_LONG).show();
            BatteryUtil.setPowerSaveMode(activity, true);
            modeIcon.setImageResource(R.drawable.icon_mini_mode_colored);
            modeValue = 3;

        } else {
            modeIcon.setImageResource(R.drawable.icon_balanced_mode);
        }
    }

    /**
     * Calls toggleMobileData with null and uses its result as the current state, the same way
     * getSuggestionCount does. toggleAutoSwitch reads the result from toggleEnabled.
     */
    public void refreshAutoSwitch() {
        toggleIcon = (ImageView) findView(R.id.btn_toggle_icon);
        toggleText = (TextView) findView(R.id.btn_toggle_text);

        toggleEnabled = BatteryUtil.toggleMobileData(activity, null);
        if (toggleEnabled) {
            toggleIcon.setImageResource(R.drawable.icon_auto_sync_enabled);
            setTextColorPrimary(toggleText);
        } else {
            toggleIcon.setImageResource(R.drawable.icon_auto_sync_disabled_colored);
            setTextColorAccent(toggleText);
        }


    }

    /**
     * The icon, color, toast and toggleEnabled change only when toggleMobileData returns true. If
     * it returns false, the screen stays as it was and no message is shown.
     */
    public void toggleAutoSwitch() {
        if (toggleEnabled) {
            if (BatteryUtil.toggleMobileData(activity, false)) {
                toggleIcon
                        .setImageResource(R.drawable.icon_auto_sync_disabled_colored);
                setTextColorAccent(toggleText);
                Toast.makeText(activity, R.string.toast_data_sync_disabled,
                        Toast.LENGTH_SHORT).show();
                toggleEnabled = false;
            }
        } else {
            if (BatteryUtil.toggleMobileData(activity, true)) {
                toggleIcon.setImageResource(R.drawable.icon_auto_sync_enabled);
                setTextColorPrimary(toggleText);
                Toast.makeText(activity, R.string.toast_data_sync_enabled,
                        Toast.LENGTH_LONG).show();
                toggleEnabled = true;
            }
        }
    }

    /**
     * Only 15000, 60000 and 600000 ms have their own icons in the primary color. Any other
     * timeout, such as 30000, shows the colored 15 s icon with accent text to mark it as
     * non-standard.
     */
    public void refreshTimeout() {
        timeoutIcon = (ImageView) findView(R.id.btn_timeout_icon);
        timeoutText = (TextView) findView(R.id.btn_timeout_text);
        timeoutValue = BatteryUtil.getScreenTimeout(activity);
        if (15000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_15);

            setTextColorPrimary(timeoutText);
        } else if (60000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_60);
            setTextColorPrimary(timeoutText);
        } else if (600000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_600);
            setTextColorPrimary(timeoutText);
        } else {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_15_colored);
            setTextColorAccent(timeoutText);
        }
    }

    /**
     * Cycles the timeout 15 s → 60 s → 600 s → 15 s, writing each value to the system and into
     * timeoutValue. A non-standard value goes straight to 15 s, and that branch also switches the
     * text back to primary. Example: starting at 30000, one click writes 15000 and the next writes
     * 60000.
     */
    public void cycleTimeout() {
        if (15000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_60);
            Toast.makeText(activity, R.string.toast_low_screen_timeout, Toast.LENGTH_SHORT).show();
            BatteryUtil.setScreenTimeout(activity, 60000);
            timeoutValue = 60000;
        } else if (60000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_600);
            Toast.makeText(activity, R.string.toast_mid_screen_timeout, Toast.LENGTH_SHORT).show();
            BatteryUtil.setScreenTimeout(activity, 600000);
            timeoutValue = 600000;
        } else if (600000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_15);
            Toast.makeText(activity, R.string.toast_long_screen_timeout, Toast.LENGTH_SHORT).show();
            BatteryUtil.setScreenTimeout(activity, 15000);
            timeoutValue = 15000;
        } else {
            timeoutIcon.setImageResource(R.drawable.icon_timeout_15);
            Toast.makeText(activity, R.string.toast_long_screen_timeout, Toast.LENGTH_SHORT).show();
            BatteryUtil.setScreenTimeout(activity, 15000);
            setTextColorPrimary(timeoutText);
            timeoutValue = 15000;
        }
    }

    /**
     * Snaps the stored value to one of three levels so that the equality tests in cycleBrightness
     * match: below 70 becomes 26, 70 to 229 becomes 127, and 230 or more becomes 255. Example: a
     * system brightness of 100 is stored as 127 and shows the mid icon, so the next click goes to
     * 255. Only the field is snapped; the system value is left as it is.
     */
    public void refreshBrightness() {
        brightnessIcon = (ImageView) findView(R.id.btn_brightness_icon);
        brightnessText = (TextView) findView(R.id.btn_brightness_text);
        brightnessValue = BatteryUtil.getBrightness(activity);
        brightnessAuto = BatteryUtil.isBrightnessAuto(activity);
        if (brightnessAuto) {
            brightnessIcon.setImageResource(R.drawable.icon_brightness_auto);
            setTextColorPrimary(brightnessText);
        } else if (brightnessValue < 70) {
            brightnessIcon
                    .setImageResource(R.drawable.icon_brightness_low_colored);
            setTextColorAccent(brightnessText);
            brightnessValue = 26;
        } else if (brightnessValue < 230) {
            brightnessIcon.setImageResource(R.drawable.icon_brightness_mid);
            setTextColorPrimary(brightnessText);
            brightnessValue = 127;
        } else {
            brightnessIcon.setImageResource(R.drawable.icon_brightness_high);
            setTextColorPrimary(brightnessText);
            brightnessValue = 255;
        }
    }

    /**
     * Cycles auto → 26 → 127 → 255 → auto. The auto → 26 step turns auto brightness off after
     * setting 26. The 255 → auto step writes 26 before turning auto back on, so brightnessValue is
     * already 26 for the next step. If the value matches none of the three levels, nothing
     * happens; refreshBrightness normally prevents that.
     */
    public void cycleBrightness() {
        if (brightnessAuto) {
            brightnessIcon
                    .setImageResource(R.drawable.icon_brightness_low_colored);
            setTextColorAccent(brightnessText);
            Toast.makeText(activity, R.string.toast_brightness_to_low,
                    Toast.LENGTH_SHORT).show();
            BatteryUtil.setBrightness(activity, 26);
            BatteryUtil.disableBrightnessAuto(activity);
            brightnessAuto = false;
            brightnessValue = 26;
        } else if (brightnessValue == 26) {
            brightnessIcon.setImageResource(R.drawable.icon_brightness_mid);
            setTextColorPrimary(brightnessText);
            Toast.makeText(activity, R.string.toast_brightness_to_mid,
                    Toast.LENGTH_SHORT).show();
            BatteryUtil.setBrightness(activity, 127); // 50%
            brightnessValue = 127;
        } else if (brightnessValue == 127) {
            brightnessIcon.setImageResource(R.drawable.icon_brightness_high);
            Toast.makeText(activity, R.string.toast_brightness_to_high,
                    Toast.LENGTH_SHORT).show();
            BatteryUtil.setBrightness(activity, 255); // 100%
            brightnessValue = 255;
        } else if (brightnessValue == 255) {
            brightnessIcon.setImageResource(R.drawable.icon_brightness_auto);
            Toast.makeText(activity, R.string.toast_auto_brightness,
                    Toast.LENGTH_SHORT).show();
            BatteryUtil.setBrightness(activity, 26);
            brightnessValue = 26;
            BatteryUtil.enableBrightnessAuto(activity);
            brightnessAuto = true;
        }
    }

    /**
     * The color is set only when the resource lookup returns a list. The primary and secondary
     * variants below follow the same pattern.
     */
    public void setTextColorAccent(TextView btnText) {
        ColorStateList stateList = getResources().getColorStateList(R.color.text_color_accent);
        if (stateList != null) {
            btnText.setTextColor(stateList);
        }
    }

    public void setTextColorPrimary(TextView btnText) {
        ColorStateList stateList = getResources().getColorStateList(R.color.text_color_primary);
        if (stateList != null) {
            btnText.setTextColor(stateList);
        }
    }

    public void setTextColorSecondary(TextView btnText) {
        ColorStateList stateList = getResources().getColorStateList(R.color.text_color_secondary);
        if (stateList != null) {
            btnText.setTextColor(stateList);
        }
    }

    /**
     * Each refresh looks up its own views and reads live settings into the fields used by the
     * cycle methods, so they can run in any order. The memory tip is then rebuilt with a new
     * random size on every call.
     */
    private void refreshAll() {

        refreshPowerMode();
        refreshAutoSwitch();
        refreshBrightness();
        refreshTimeout();

        showMemoryTip(randomMemorySize());
    }

    /**
     * Builds the wall's properties with three color entries and loads it once. showAppWall later
     * starts it, and preloadWall runs with each ad request in onResume.
     */
    @SuppressLint("InflateParams")
    private void loadAppWall() {
        Map<String, Object> preferenceMap = MvWallHandler.getWallProperties("MOBVISTA_APPWALL_UNIT_ID");
        preferenceMap.put("wall_status_color", R.color.color_battery);
        preferenceMap.put("wall_navigation_color", R.color.color_battery);
        preferenceMap.put(
                "wall_title_background_color", R.color.color_battery);
        wallHandler = new MvWallHandler(preferenceMap, activity, null);
        wallHandler.load();
    }

    /**
     * Runs only when onResume lets an ad request through, so the wall is preloaded at most once
     * per adInterval.
     */
    private void preloadWall() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("layout_type", 3);
        map.put("unit_id", "MOBVISTA_APPWALL_UNIT_ID");
        sdk.preload(map);
    }

    /**
     * Stores the current time before opening the wall, so onResume hides the tip for the next
     * hour. Any exception is swallowed so the click cannot crash the screen, and the wall starts
     * only if loadAppWall created a handler.
     */
    private void showAppWall() {
        try {
            long currentTime = System.currentTimeMillis();
            AppConfig.setPreference(activity, "config",
                    "mv_appwwall_tip_time", currentTime);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("country", countryProvider.getCountry());
            AnalyticsAgent.onEvent(activity, "entry_main_mobvista_appwall_count", map);

            if (wallHandler != null) {
                wallHandler.startWall();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mode_button:
                togglePowerMode();
                break;
            case R.id.toggle_button:
                toggleAutoSwitch();
                break;
            case R.id.brightness_button:
                cycleBrightness();
                break;
            case R.id.timeout_button:
                cycleTimeout();
                break;
            // Clearing whiteList makes the next collectRunningApps load it again from
            // PackageWhitelist. Three click targets open PBActivity, but only this one clears the
            // list.
            case R.id.pb_layout:
                whiteList = null;
                Intent bsfIntent = new Intent(activity, PBActivity.class);
                startActivity(bsfIntent);
                break;
            case R.id.layout_card_2:
                Intent intent2 = new Intent(activity, LockOpenActivity.class);
                startActivity(intent2);
                break;
            case R.id.cloud_layout:
                Intent intent3 = new Intent(activity, JunkCollectionActivity.class);
                startActivity(intent3);
                break;
            // The boost card opens the app wall instead of an activity.
            case R.id.layout_card_3:
                showAppWall();
                break;
            case R.id.ad_layout:
                Intent intent = new Intent(activity, PBActivity.class);
                startActivity(intent);
                break;
            case R.id.cool_down_layout:
                Intent intent1 = new Intent(activity, CoolActivity.class);
                startActivity(intent1);
                break;
            case R.id.ad_layout_ad_group:
                Intent intent7 = new Intent(activity, PBActivity.class);
                startActivity(intent7);
                break;
            case R.id.btn_show_settings:
                startActivity(new Intent(activity, MoreActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Loaded, failed and delayed events all end the pull-to-refresh, so the spinner stops whether
     * or not an ad arrives. onFacebookEvent below does the same.
     */
    @Override
    public void onAdmobEvent(AdmobEvent event) {
        if (event == AdmobEvent.AdFailedToLoad ||
                event == AdmobEvent.AdLoaded ||
                event == AdmobEvent.PostDelayed) {
            scrollView.onRefreshComplete();
        }
    }

    @Override
    public void onFacebookEvent(FacebookEvent event) {
        if (event == FacebookEvent.Error ||
                event == FacebookEvent.AdLoaded ||
                event == FacebookEvent.PostDelayed) {
            scrollView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down every ad adapter when the view goes away. This needs initAds to have run in
        // initViews.
        adManager.destroyAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the drawer for any item. The position is not used.
        drawerLayout.closeDrawer(drawerList);
    }

    public void showMemoryTip(String memorySize) {

        // Joins three segments with tabs between them: the task-manager label, the memory size and
        // the charging text. A color call sits between each segment. It is called from refreshAll
        // after the views are found, since it writes to tipText.
        CharSequence span = SpanBuilderFactory.create(MainFragment.this.getActivity(),
                getString(R.string.task_manager) + "\t").setForegroundColor(Color.parseColor("#70CDFF")).append(memorySize + "\t")
                .setForegroundColor(Color.parseColor("#FF6666")).append(getString(R.string.battery_charging))
                .setForegroundColor(Color.parseColor("#70CDFF")).build();

        tipText.setText(span);
    }

    /**
     * filterCache(5) first rewrites the stored cache to entries from the last five minutes, so
     * getWhiteList reads only recent package names. The local whiteList holds those cached names
     * and hides the field of the same name, which is loaded once from PackageWhitelist.
     */
    final List collectRunningApps() {
        filterCache(5, activity);

        List<String> whiteList = getWhiteList();

        ActivityManager am = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = activity.getPackageManager();
        List<DetailInfo> processList = new ArrayList<DetailInfo>();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
                .getRunningAppProcesses();
        Set<String> packageRecord = new HashSet<String>();

        if (this.whiteList == null) {
            this.whiteList = PackageWhitelist.packages;
        }

        int size = runningProcesses != null ? runningProcesses.size() : 0;

        // First pass over running processes. processName is used as a package name, so names such
        // as "pkg:remote" make getPackageInfo throw NameNotFoundException, and the catch skips
        // them. Whitelisted, recently cached, system-signed, input-method and ignored packages are
        // skipped too. info.level holds the pid.
        for (int index = 0; index < size; ++index) {
            int pid = runningProcesses.get(index).pid;
            String packageName = runningProcesses.get(index).processName;

            try {
                if (this.whiteList != null
                        && this.whiteList.size() > 0 && this.whiteList.contains(packageName)) {
                    continue;
                }
                if (whiteList != null && whiteList.contains(packageName)) {
                    continue;
                }
                PackageInfo pkgInfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                if (PackageUtils.isSignedBySystem(pm, pkgInfo)) {
                    continue;
                }

                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);

                if (PackageUtils.hasInputMethodService(activity, packageName)) {
                    continue;
                }

                if (IgnoredPackages.getPackages().contains(packageName)) {
                    continue;
                }

                DetailInfo info = new DetailInfo();
                info.packageName = packageName;
                info.title = appInfo.loadLabel(pm).toString();
                info.level = pid;
                packageRecord.add(info.packageName);
                processList.add(info);
            } catch (Exception e) {
                continue;
            }
        }

        // Second pass over running services with no count limit. Its whitelist checks run outside
        // the try, and it also skips any package the first pass already recorded, so each service
        // package is added at most once.
        List<ActivityManager.RunningServiceInfo> serviceList = am
                .getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : serviceList) {
            int pid = service.pid;
            String packageName = service.service.getPackageName();
            if (this.whiteList != null && this.whiteList.size() > 0 && this.whiteList.contains(packageName)) {
                continue;
            }

            if (whiteList != null && whiteList.contains(packageName)) {
                continue;
            }
            try {
                PackageInfo pkgInfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                if (PackageUtils.isSignedBySystem(pm, pkgInfo)) {
                    continue;
                }

                if (PackageUtils.hasInputMethodService(activity, packageName)) {
                    continue;
                }

                if (IgnoredPackages.getPackages().contains(packageName)) {
                    continue;
                }

                if (packageRecord.contains(packageName)) {
                    continue;
                }

                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                DetailInfo info = new DetailInfo();
                info.title = appInfo.loadLabel(pm).toString();
                info.packageName = packageName;
                info.level = pid;
                packageRecord.add(info.packageName);
                processList.add(info);
            } catch (Exception e) {
            }
        }
        // The list holds DetailInfo entries; its raw type leaves callers to cast.
        return processList;
    }

    /**
     * Flattens every cached entry's comma-separated "key_package" value into one list of names.
     * The list can hold duplicates.
     */
    private List getWhiteList() {
        JSONArray cache = readCache(activity);
        List result = parsePackageNames(cache);
        return result;
    }

    /**
     * Never returns null. A missing or empty preference, or text that does not parse as JSON,
     * gives an empty array, and the parse error is printed.
     */
    private JSONArray readCache(Context context) {
        JSONArray result = null;
        try {
            String value = ChargePrefs.getPrefs(context).getString("save_battery_cache", "");
            if (value != null && value.length() > 0) {
                result = new JSONArray(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = result != null ? result : new JSONArray();
        return result;
    }

    /**
     * Keeps entries whose "key_time" is less than minuteCache minutes old and not in the future,
     * then writes the kept array back. Example: with 5 the window is 300000 ms, so an entry 2
     * minutes old stays, one 6 minutes old is dropped, and one timestamped ahead of the clock is
     * dropped. If any entry lacks a readable key_time, the catch skips the write-back and the
     * stored cache is left unchanged.
     */
    private JSONArray filterCache(int minuteCache, Context context) {
        long TIME_SCOPE = minuteCache * 60 * 1000;
        JSONArray array = new JSONArray();
        try {
            JSONArray valuesArr = readCache(context);
            final int length = valuesArr.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = valuesArr.getJSONObject(i);
                long time = object.getLong("key_time");
                long current = System.currentTimeMillis();

                if (current - time < TIME_SCOPE && current - time >= 0) {
                    array.put(object);
                }
            }

            ChargePrefs.getPrefs(context).edit().putString("save_battery_cache", array.toString())
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Each entry's value is split on commas, so "a.b,c.d" adds two names. An entry without
     * "key_package" is printed and skipped, and the rest are still read.
     */
    private List parsePackageNames(JSONArray cacheArr) {
        List result = new ArrayList();
        for (int i = 0; i < cacheArr.length(); i++) {
            try {
                String packages = cacheArr.getJSONObject(i).getString("key_package");
                String[] pcks = packages.split(",");
                for (String pck : pcks) {
                    result.add(pck);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}

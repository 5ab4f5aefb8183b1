package com.to.optimizer.battery.charge;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ads.AdCallback;
import com.ads.AdId;
import com.ads.AdWaterfall;
import com.ads.AdmobBannerView;
import com.ads.FacebookNativeAd;
import com.ads.MobvistaNativeAd;
import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseFragment;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.main.act.MainActivity;
import com.to.optimizer.battery.view.WaveLoadingView;

import java.util.HashMap;

/**
 * Charging screen that mirrors battery level, status and time into paired top and bottom views,
 * and shows waterfall ads no more often than the configured interval.
 */
public class ChargeFragment extends BaseFragment implements View.OnClickListener, AdCallback {
    private static final String TAG = ChargeFragment.class.getSimpleName();

    private LocationInfo regionInfo;    // 地区信息
    private String fromSource;  // 从哪里进入

    /**
     * Starts at 0, so the first check in onResume normally passes. Shared with ChargeReceiver, so
     * both request paths obey one interval.
     */
    long lastShowTime;      // 上次请求广告的时间
    long intervalMillis;    // 展示间隔
    long currentTime;       // 当前时间

    AdWaterfall adManager;    // 瀑布流广告管理
    boolean isFinished = false;

    // view
    WaveLoadingView topWave;
    WaveLoadingView bottomWave;
    TextView levelTextTop;
    TextView levelTextBottom;
    TextView statusTextTop;
    TextView statusTextBottom;
    LinearLayout batteryLayoutTop;
    LinearLayout batteryLayoutBottom;
    TextView hoursTop;
    TextView hoursBottom;
    TextView hoursLabelTop;
    TextView hoursLabelBottom;
    TextView minutesTop;
    TextView minutesBottom;
    TextView pendingTextTop;
    TextView pendingTextBottom;
    TextView chargerTypeTop;
    TextView chargerTypeBottom;
    ImageView statusIcon;
    private TextView tipTextTop;
    private TextView tipTextBottom;

    // 电量变化广播
    private BroadcastReceiver batteryReceiver = new ChargeReceiver(this);

    /**
     * Called after findViews in initViews. The mobvista adapter gets only a default ID and no
     * AdId.
     */
    private void setupAds() {
        adManager = new AdWaterfall(true);
        adManager.loadPartnerOrder(2);
        adManager.setRetryEnabled(true);
        adManager.setCallback(this);        // 添加广告监听

        // admob
        AdmobBannerView admobBannerView = new AdmobBannerView(activity, 0, rootView);
        admobBannerView.setAdId(new AdId(2, 3, 3));
        admobBannerView.setDefaultAdId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adManager.addAdapter("admob", admobBannerView);
        // facebook
        FacebookNativeAd fbNativeAdAdapter = new FacebookNativeAd(activity, R.layout.fb_ad_layout5, rootView);
        fbNativeAdAdapter.setAdId(new AdId(2, 3, 2));
        fbNativeAdAdapter.setDefaultAdId("YOUR_FACEBOOK_PLACEMENT_ID");
        adManager.addAdapter("facebook", fbNativeAdAdapter);

        // mobvista
        MobvistaNativeAd mobvistaNativeAdAdapter = new MobvistaNativeAd(activity, R.layout.mobvista_ad_layout, rootView);
        mobvistaNativeAdAdapter.setDefaultAdId("YOUR_MOBVISTA_UNIT_ID");
        adManager.addAdapter("mobvista", mobvistaNativeAdAdapter);
    }

    private LinearLayout rootLayout;
    private LinearLayout finishedLayout;
    private LinearLayout chargingLayout;
    private ScrollView scrollView;
    private View loadingView;

    /**
     * Starts with the finished layout shown and the charging layout hidden; onAdReady
     * swaps them.
     */
    private void findViews() {
        rootLayout = (LinearLayout) findView(R.id.charging_root_rl);
        finishedLayout = (LinearLayout) findView(R.id.finished_ll);
        finishedLayout.setVisibility(View.VISIBLE);
        chargingLayout = (LinearLayout) findView(R.id.charging_ll);
        chargingLayout.setVisibility(View.GONE);
        loadingView = findView(R.id.cd_view_layout);
        levelTextTop = (TextView) findView(R.id.cd_text);
        levelTextBottom = (TextView) findView(R.id.cd_text_2);
        statusTextTop = (TextView) findView(R.id.cd_status_txt);
        statusTextBottom = (TextView) findView(R.id.cd_status_txt_2);
        batteryLayoutTop = (LinearLayout) findView(R.id.cd_time);
        batteryLayoutBottom = (LinearLayout) findView(R.id.cd_time_2);
        hoursTop = (TextView) findView(R.id.cd_minutes);
        hoursBottom = (TextView) findView(R.id.cd_minutes_2);
        hoursLabelTop = (TextView) findView(R.id.cd_seconds);
        hoursLabelBottom = (TextView) findView(R.id.cd_seconds_2);
        minutesTop = (TextView) findView(R.id.cd_minutes_after);
        minutesBottom = (TextView) findView(R.id.cd_minutes_after_2);
        pendingTextTop = (TextView) findView(R.id.cd_pending);
        pendingTextBottom = (TextView) findView(R.id.cd_pending_2);
        chargerTypeTop = (TextView) findView(R.id.cd_charging);
        chargerTypeBottom = (TextView) findView(R.id.cd_charging_2);
        tipTextTop = (TextView) findView(R.id.before_charging_tip_tv);
        tipTextBottom = (TextView) findView(R.id.before_charging_tip_tv_2);
        // Parsed with Html.fromHtml so that markup in the string renders instead of showing as
        // text.
        tipTextTop.setText(Html.fromHtml(getString(R.string.before_charging_tip)));
        tipTextBottom.setText(Html.fromHtml(getString(R.string.before_charging_tip)));
        statusIcon = (ImageView) findView(R.id.before_charging_big_icon);
        topWave = (WaveLoadingView) findView(R.id.myWave);
        bottomWave = (WaveLoadingView) findView(R.id.myWave2);
        scrollView = (ScrollView) findView(R.id.scan_frag_sv);

        // Tapping anywhere on the root leaves the screen through goBack.
        rootLayout.setOnClickListener(this);

        statusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.waiting_state));
    }

    @Override
    public void onAdReady() {
        loadingView.setVisibility(View.GONE);
        finishedLayout.setVisibility(View.GONE);
        chargingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.charging_fg;
    }

    @Override
    public void initViews() {
        // Null when the intent has no "from" extra; the equals checks below are written so that
        // null matches nothing.
        fromSource = getActivityIntent().getStringExtra("from");
        regionInfo = new LocationInfo(activity);
        findViews();       // 初始化其余view
        setupAds();

        // Each event carries the country from LocationInfo as its only parameter.
        HashMap<String, String> countryCodeMap = new HashMap<>();
        countryCodeMap.put("country", regionInfo.getCountry());
        // Only notification and desktop entries are counted; other sources log nothing.
        if ("notification".equals(fromSource)) {
            AnalyticsAgent.onEvent(activity, "notification_entry_charge_count", countryCodeMap);
        } else if ("desktop".equals(fromSource)) {
            AnalyticsAgent.onEvent(activity, "desktop_entry_charge_count", countryCodeMap);
        }

        // Read once here, so later changes to the setting are not picked up until the views are
        // set up again.
        intervalMillis = AppConfig.getAdRequestInterval(activity, 4);
    }

    /**
     * Notification and desktop entries reopen MainActivity with CLEAR_TOP, which shows the main
     * screen; any other source defers to the base behaviour (the host's Back, back to the main
     * tab). The host is MainActivity, so neither finishes it.
     */
    @Override
    public void goBack() {
        if ("notification".equals(fromSource)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if ("desktop".equals(fromSource)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.goBack();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charging_root_rl:
                goBack();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adManager is created in initViews, so this assumes initViews ran.
        adManager.destroyAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(TAG);
        AnalyticsAgent.onPause(activity);
        // Unregistered on pause so the receiver does not write to the views while the fragment is
        // in the background; it is registered again in onResume.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart(TAG);
        AnalyticsAgent.onResume(activity);

        // Same throttle as ChargeReceiver: request only when at least intervalMillis has passed
        // since the last request and the screen is not finished.
        currentTime = System.currentTimeMillis();
        if (currentTime - lastShowTime >= intervalMillis && !isFinished) {
            lastShowTime = currentTime;
            adManager.requestPartner(0, adManager);
        }

        // BATTERY_CHANGED is sticky, so registering delivers the current battery state at once and
        // the views fill without waiting for a change. The trickle countdown's tick and stop
        // broadcasts come through the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        filter.addAction("update_countdown_action");
        filter.addAction("stop_trickle_action");
        registerReceiver(batteryReceiver, filter);
    }
}

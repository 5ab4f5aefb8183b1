package com.to.optimizer.battery.mode;

import android.app.Activity;
import android.os.Build;
import android.widget.AdapterView;
import android.widget.ListView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseFragment;
import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.view.ModeSelectListener;
import com.stats.analytics.AnalyticsAgent;

import java.util.List;

/**
 * Lists saver modes and applies the one the user confirms.
 */
public class ModeSettingFragment extends BaseFragment {
    ModeAdapter adapter;
    private ListView listView;
    private List<ModeBean> modes;
    private AdapterView.OnItemClickListener itemListener = new ModeItemClickListener(this);
    ModeSelectListener selectCallback;
    Activity activity2;

    /**
     * The no-argument constructor leaves activity2 null.
     */
    public ModeSettingFragment(Activity activity) {
        this.activity2 = activity;
    }

    public ModeSettingFragment() {
    }

    /**
     * Must run before setupList, which needs listView and modes.
     */
    private void initViews4() {
        this.listView = (ListView) findView(R.id.mode_setting_list);
        this. modes = OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanList();
        this.selectCallback = new ModeSelectForwarder(this, this);
    }

    /**
     * The index is only range-checked; the mode itself is matched by key.
     */
    void applyMode(ModeBean modeBean, int i) {
        boolean z = false;
        if (this. modes != null && this. modes.size() > i && i >= 0) {
            // Keeps exactly one mode in use: the one whose key matches.
            for (int i2 = 0; i2 < this. modes.size(); i2++) {
                if (this. modes.get(i2).key == modeBean.key) {
                    this. modes.get(i2).isUsed = true;
                } else {
                    this. modes.get(i2).isUsed = false;
                }
            }
            this.adapter.setModes(this. modes);
            // Persists the whole list so the stored in-use flags stay consistent.
            OrmDBHelper.getHelper().getSaverModeBeanDao().insert(this. modes);
            // Lightness 0 means automatic brightness; otherwise a percent scaled to 0 to 255, e.g.
            // 60 gives 153.
            if (modeBean.lightness == 0) {
                BatteryUtil.startAutoBrightness(this.activity2);
            } else {
                BatteryUtil.stopAutoBrightness(this.activity2);
                BatteryUtil.prepareManualBrightness(this.activity2);
                BatteryUtil.setScreenBrightness(this.activity2, (modeBean.lightness * 255) / 100);
            }
            // timeOut is in seconds, e.g. 30 gives 30000 ms.
            BatteryUtil.setScreenTimeout(this.activity2, modeBean.timeOut * 1000);
            boolean z2 = modeBean.isVibrate;
            // The second vibrate flag is true when sound is off.
            if (!BatteryUtil.isSoundOn(this.activity2)) {
                z = true;
            }
            BatteryUtil.setVibrate(this.activity2, z2, z);
            BatteryUtil.setWifiEnabled(this.activity2, modeBean.isWiFi);
            // Mobile data is switched only on API 19 and below.
            if (Build.VERSION.SDK_INT <= 19) {
                BatteryUtil.setMobileDataEnabled(this.activity2, modeBean.isMobileData);
            }
            BatteryUtil.setBluetoothEnabled(modeBean.isBluetooth);
            BatteryUtil.setAutoSyncEnabled(modeBean.isAutoSync);
            BatteryUtil.notifyModeChanged(this.activity2);
        }
    }

    /**
     * An empty or missing list leaves the view without an adapter; the adapter is created once and
     * reused.
     */
    private void setupList() {
        if (this. modes != null && this. modes.size() > 0) {
            if (this.adapter == null) {
                this.adapter = new ModeAdapter(this.activity2, this. modes);
            }
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this.itemListener);
            this.adapter.setModes(this. modes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_setting_layout;
    }

    @Override
    public void initViews() {
        initViews4();
        setupList();
    }

    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd("ModeSettingFragment");
    }

    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart("ModeSettingFragment");
    }
}

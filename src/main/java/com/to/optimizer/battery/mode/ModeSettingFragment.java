/*
 * Screen that lists the saved battery modes and applies the one the user picks. initViews loads
 * the modes from the database, builds the forwarding callback and binds the list. Tapping a row
 * opens a dialog whose choice comes back through applyMode. applyMode flags the chosen mode as
 * used by key, refreshes the list, passes the modes to the DAO and writes the mode's settings to
 * the device through applySettings.
 */
package com.to.optimizer.battery.mode;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.AdapterView;
import android.widget.ListView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseFragment;
import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.view.ModeSelectListener;
import com.analytics.agent.AnalyticsAgent;

import java.util.List;

public class ModeSettingFragment extends BaseFragment {
    ModeAdapter adapter;
    private ListView listView;
    private List<ModeBean> modes;
    private AdapterView.OnItemClickListener itemListener = new ModeItemClickListener(this);
    /**
     * Set in initViewsAndModes. The dialogs opened by ModeItemClickListener receive it, so it must
     * exist before a row is tapped.
     */
    ModeSelectListener selectCallback;
    Activity hostActivity;

    /**
     * initViews sets hostActivity to the host activity, so a fragment re-created through the
     * no-argument constructor has it too.
     */
    public ModeSettingFragment(Activity activity) {
        this.hostActivity = activity;
    }

    public ModeSettingFragment() {
    }

    private void initViewsAndModes() {
        this.listView = (ListView) findView(R.id.mode_setting_list);
        this. modes = OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanList();
        this.selectCallback = new ModeSelectForwarder(this);
    }

    void applyMode(ModeBean modeBean, int i) {
        // The position only gates the call and must index the loaded list, otherwise nothing
        // changes. Matching is by key, so every mode with the chosen key is flagged as used and
        // all others are cleared.
        if (this. modes != null && this. modes.size() > i && i >= 0) {
            for (int i2 = 0; i2 < this. modes.size(); i2++) {
                if (this. modes.get(i2).key == modeBean.key) {
                    this. modes.get(i2).isUsed = true;
                } else {
                    this. modes.get(i2).isUsed = false;
                }
            }
            this.adapter.setModes(this. modes);
            // The whole list, with its updated isUsed flags, is handed to the DAO's insert.
            OrmDBHelper.getHelper().getSaverModeBeanDao().insert(this. modes);
            applySettings(this.hostActivity, modeBean);
        }
    }

    /**
     * Writes a mode's settings to the device; ModeReminderActivity applies its mode the same way.
     */
    public static void applySettings(Context context, ModeBean modeBean) {
        boolean soundOff = false;
        // lightness 0 selects automatic brightness. Otherwise it is a percentage mapped to 0–255,
        // e.g. 40 gives 40 × 255 / 100 = 102 in integer math.
        if (modeBean.lightness == 0) {
            BatteryUtil.startAutoBrightness(context);
        } else {
            BatteryUtil.stopAutoBrightness(context);
            BatteryUtil.prepareManualBrightness(context);
            BatteryUtil.setScreenBrightness(context, (modeBean.lightness * 255) / 100);
        }
        // timeOut is multiplied by 1000 before being passed, e.g. 30 becomes 30000.
        BatteryUtil.setScreenTimeout(context, modeBean.timeOut * 1000);
        boolean vibrate = modeBean.isVibrate;
        // The vibrate flag is passed together with whether sound is currently off.
        if (!BatteryUtil.isSoundOn(context)) {
            soundOff = true;
        }
        BatteryUtil.setVibrate(context, vibrate, soundOff);
        BatteryUtil.setWifiEnabled(context, modeBean.isWiFi);
        // Mobile data is only set on API 19 and below; on later versions the mode's isMobileData
        // is not applied here.
        if (Build.VERSION.SDK_INT <= 19) {
            BatteryUtil.setMobileDataEnabled(context, modeBean.isMobileData);
        }
        BatteryUtil.setBluetoothEnabled(modeBean.isBluetooth);
        BatteryUtil.setAutoSyncEnabled(modeBean.isAutoSync);
        // The change notice is sent last, after every setting has been written.
        BatteryUtil.notifyModeChanged(context);
    }

    private void setupList() {
        // A null or empty list leaves the list view unbound. The adapter is created once, reused,
        // and given the current modes each time.
        if (this. modes != null && this. modes.size() > 0) {
            if (this.adapter == null) {
                this.adapter = new ModeAdapter(this.hostActivity, this. modes);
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
        // hostActivity is taken from the base fragment's activity before anything that uses it
        // runs, including the adapter and applySettings.
        this.hostActivity = this.activity;
        initViewsAndModes();
        setupList();
    }

    public void onPause() {
        super.onPause();
        // Page end is reported on pause and page start on resume, both under this fragment's name.
        AnalyticsAgent.onPageEnd("ModeSettingFragment");
    }

    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart("ModeSettingFragment");
    }
}

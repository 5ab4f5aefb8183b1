/*
 * Settings screen for the smart mode, with a switch row and a threshold slider. initViews reads
 * smart_mode_off_on and smart_mode_percent and sets up the icon, slider and progress bar to match.
 * Tapping the row flips the switch, saves it and broadcasts the on or off action that
 * SmartModeReceiver handles. Slider changes are saved by PercentSeekBarListener.
 */
package com.to.optimizer.battery.mode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseFragment;
import com.to.optimizer.battery.common.util.AppConfig;
import com.analytics.agent.AnalyticsAgent;

public class SmartSaverFragment extends BaseFragment implements View.OnClickListener {
    private ImageView icon;
    ProgressBar progressBar;
    TextView percentView;
    private TextView hintView;
    private SeekBar seekBar;
    /**
     * Threshold in percent; the slider and progress bar hold this value minus 10.
     */
    int percent;
    private RelativeLayout container;
    private boolean enabled = false;
    /**
     * Set from the base fragment's activity in initViews and used as the context for preferences
     * and broadcasts.
     */
    Activity hostActivity;

    public SmartSaverFragment(Activity activity) {
        this.hostActivity = activity;
    }

    public SmartSaverFragment() {
    }

    private void initSwitchAndSlider() {
        this.container = (RelativeLayout) findView(R.id.smart_off_item_container);
        this.icon = (ImageView) findView(R.id.main_flash_switch);
        this.progressBar = (ProgressBar) findView(R.id.smart_off_progressbar);
        this.seekBar = (SeekBar) findView(R.id.smart_off_seekbar);
        this.percentView = (TextView) findView(R.id.smart_off_percent);
        this.hintView = (TextView) findView(R.id.smart_off_hint_percent);
        this.container.setOnClickListener(this);
        // Here an unset switch reads as off.
        this.enabled = ((Boolean) AppConfig.getPreference(this.hostActivity, "config", "smart_mode_off_on", Boolean.class, false)).booleanValue();
        // The slider only takes input while the switch is on, and the progress bar's drawable
        // shows the disabled look otherwise.
        if (this.enabled) {
            this.icon.setImageResource(R.drawable.main_check_open);
            this.seekBar.setEnabled(true);
            this.progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.smart_progress_bg));
        } else {
            this.icon.setImageResource(R.drawable.main_check_closed);
            this.seekBar.setEnabled(false);
            this.progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.smart_progress_bg_disable));
        }
        this.percent = ((Integer) AppConfig.getPreference(this.hostActivity, "config", "smart_mode_percent", Integer.class, 40)).intValue();
        // Both bars span 0–40 with an offset of 10, so thresholds run 10–50; the default 40 places
        // them at 30.
        this.seekBar.setMax(40);
        this.progressBar.setMax(40);
        this.seekBar.setProgress(this.percent - 10);
        this.progressBar.setProgress(this.percent - 10);
        this.percentView.setText(new StringBuilder(String.valueOf(this.percent)).append("%").toString());
        // SmartModeManager fixes the rising reminder at 80%, so the hint text does not change.
        this.hintView.setText("80%");
        // Attached after the initial setProgress, so loading the saved value does not fire
        // onProgressChanged and write it back.
        this.seekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_smart_layout;
    }

    @Override
    public void initViews() {
        this.hostActivity = this.activity;
        initSwitchAndSlider();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.smart_off_item_container:
                String action;
                // Each tap flips the switch; the icon, slider and drawable then follow the new
                // state exactly as in initSwitchAndSlider.
                this.enabled = !this.enabled;
                if (this.enabled) {
                    action = "broadcast_smart_mode_on";
                    this.icon.setImageResource(R.drawable.main_check_open);
                    this.seekBar.setEnabled(true);
                    this.progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.smart_progress_bg));
                } else {
                    action = "broadcast_smart_mode_off";
                    this.icon.setImageResource(R.drawable.main_check_closed);
                    this.seekBar.setEnabled(false);
                    this.progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.smart_progress_bg_disable));
                }
                // The preference is written before the broadcast; it is also what the init alarm
                // reads in SmartModeReceiver.
                AppConfig.setPreference(this.hostActivity, "config", "smart_mode_off_on", Boolean.valueOf(this.enabled));
                this.hostActivity.sendBroadcast(new Intent(action));
                return;
            default:
                return;
        }
    }

    public void onPause() {
        super.onPause();
        // Page end is reported on pause and page start on resume, both under this fragment's name.
        AnalyticsAgent.onPageEnd("SmartSaverFragment");
    }

    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart("SmartSaverFragment");
    }
}

/*
 * Maps slider progress to a threshold 10 higher, e.g. progress 30 becomes 40%. On every change it
 * mirrors the progress on the progress bar and label, stores the value in the fragment and saves
 * it as smart_mode_percent. With the max of 40 set by SmartSaverFragment, thresholds run from 10
 * to 50.
 */
package com.to.optimizer.battery.mode;

import android.widget.SeekBar;

import com.to.optimizer.battery.common.util.AppConfig;

class PercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SmartSaverFragment fragment;

    PercentSeekBarListener(SmartSaverFragment frag) {
        fragment = frag;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int percent = progress + 10;
        this.fragment.progressBar.setProgress(progress);
        this.fragment.percentView.setText(new StringBuilder(String.valueOf(percent)).append("%").toString());
        this.fragment.percent = percent;
        AppConfig.setPreference(this.fragment.hostActivity, "config", "smart_mode_percent", Integer.valueOf(this.fragment.percent));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Opens a dialog for the tapped mode: an info dialog if the mode is in use, a settings dialog
 * otherwise. Both get the fragment's selectCallback, so a choice made there reaches
 * ModeSettingFragment.applyMode with the row position.
 */
package com.to.optimizer.battery.mode;

import android.view.View;
import android.widget.AdapterView;

import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.view.ModeInfoDialog;
import com.to.optimizer.battery.common.view.ModeSettingsDialog;

class ModeItemClickListener implements AdapterView.OnItemClickListener{
      final ModeSettingFragment fragment;

    ModeItemClickListener(ModeSettingFragment frag){
        fragment = frag;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ModeBean modeBean = fragment.adapter.getMode(i);
        if (modeBean.isUsed) {
            ModeInfoDialog modeInfoDialog = new ModeInfoDialog(fragment.hostActivity, modeBean, i);
            modeInfoDialog.setListener(fragment.selectCallback);
            modeInfoDialog.show();
            return;
        }
        ModeSettingsDialog modeSettingsDialog = new ModeSettingsDialog(fragment.hostActivity, modeBean, i);
        modeSettingsDialog.setListener(fragment.selectCallback);
        modeSettingsDialog.show();
    }

}

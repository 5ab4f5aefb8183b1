/*
 * Forwards a mode chosen in a dialog, with its list position, to ModeSettingFragment.applyMode.
 */
package com.to.optimizer.battery.mode;

import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.view.ModeSelectListener;

class ModeSelectForwarder implements ModeSelectListener{
    final ModeSettingFragment fragment;

    ModeSelectForwarder(ModeSettingFragment frag){
        fragment = frag;
    }

    @Override
    public void onModeSelected(ModeBean modeBean, int i) {
       fragment.applyMode(modeBean, i);
    }

}

/*
 * Receives the mode the user accepted and the index passed along with it.
 */
package com.to.optimizer.battery.common.view;

import com.to.optimizer.battery.common.db.ModeBean;

public interface ModeSelectListener {
    void onModeSelected(ModeBean modeBean, int index);
}

package com.to.optimizer.battery.optimize.act;

import com.to.optimizer.battery.R;
import com.to.optimizer.clean.common.AdResultActivity;

/**
 * Finish screen opened after an optimization run; values below select ad type and title.
 */
public class OptimizeFinishActivity extends AdResultActivity {

    @Override
    public int getAdType() {
        return 6;
    }

    @Override
    public int getTitleRes() {
        return R.string.finish_title_screen;
    }
}

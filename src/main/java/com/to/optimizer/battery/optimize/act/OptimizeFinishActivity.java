package com.to.optimizer.battery.optimize.act;

import android.os.Bundle;

import com.to.optimizer.battery.R;
import com.to.optimizer.clean.common.AdResultActivity;

/**
 * Finish screen opened after an optimization run; values below select ad type and title.
 */
public class OptimizeFinishActivity extends AdResultActivity {

    /**
     * The optimizers send what was saved as save_time (ms, a long or an int); the result screen
     * shows the size extra, so the time is written there first.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        Object saveTime = getIntent().getExtras() == null ? null : getIntent().getExtras().get("save_time");
        if (saveTime instanceof Number) {
            long seconds = ((Number) saveTime).longValue() / 1000;
            getIntent().putExtra("size", getString(R.string.optimize_saved_time, seconds / 60, seconds % 60));
        }
        super.onCreate(bundle);
    }

    @Override
    public int getAdType() {
        return 6;
    }

    @Override
    public int getTitleRes() {
        return R.string.finish_title_screen;
    }
}

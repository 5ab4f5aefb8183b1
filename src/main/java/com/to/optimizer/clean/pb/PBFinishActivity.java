/*
 * Result screen opened after a boost; it only gives AdResultActivity its title string and ad type
 * 3.
 */
package com.to.optimizer.clean.pb;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.AdResultActivity;

public class PBFinishActivity extends AdResultActivity {
    @Override
    public int getTitleRes() {
        return R.string.clean_pb_title;
    }

    @Override
    public int getAdType() {
        return 3;
    }
}

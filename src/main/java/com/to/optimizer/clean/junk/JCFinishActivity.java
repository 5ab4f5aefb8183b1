/*
 * Supplies the junk_clean title string and ad type 4 to the AdResultActivity base screen.
 */
package com.to.optimizer.clean.junk;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.AdResultActivity;

public class JCFinishActivity extends AdResultActivity {
    @Override
    public int getTitleRes() {
        return R.string.junk_clean;
    }

    @Override
    public int getAdType() {
        return 4;
    }
}

/*
 * Result screen after cooling: gives the base result activity the cool title string and ad type 5.
 */
package com.to.optimizer.battery.cool.act;

import com.to.optimizer.battery.R;
import com.to.optimizer.clean.common.AdResultActivity;

public class CoolFinishActivity extends AdResultActivity {

	@Override
	public int getTitleRes() {
		return R.string.cool_title;
	}

	@Override
	public int getAdType() {
		return 5;
	}

}

package com.to.optimizer.battery.cool.act;

import com.to.optimizer.clean.common.AdResultActivity;

public class CoolFinishActivity extends AdResultActivity {

	@Override
	public int getTitleRes() {
		// Title resource and ad type consumed by AdResultActivity for this result screen.
		return 2131296589;
	}

	@Override
	public int getAdType() {
		return 5;
	}

}

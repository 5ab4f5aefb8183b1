/*
 * Activity base that only forwards onCreate and setContentView to the platform, giving subclasses
 * one place to hook both.
 */
package com.to.optimizer.battery.common;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity{
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public void setContentView(int layoutResId)
	{
		super.setContentView(layoutResId);
	}
		
}

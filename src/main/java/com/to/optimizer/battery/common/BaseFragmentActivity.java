/*
 * Empty abstract FragmentActivity base; BaseFragment tests for it to fill baseActivity.
 */
package com.to.optimizer.battery.common;

import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity
{
}

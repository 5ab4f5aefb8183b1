/*
 * Support-library fragment base that inflates the layout a subclass names, hands control to the
 * subclass's initViews and wraps common calls on the host activity. onCreate caches the host, plus
 * a typed reference when the host is a BaseFragmentActivity. onCreateView then inflates the layout
 * and calls initViews, so findView works only once inflation has set rootView.
 */
package com.to.optimizer.battery.common;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment
{
	public FragmentActivity activity;
	protected View rootView;
	protected BaseFragmentActivity baseActivity;

	protected final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
	{
		getActivity().registerReceiver(receiver, filter);
	}

	protected final void unregisterReceiver(BroadcastReceiver receiver)
	{
		getActivity().unregisterReceiver(receiver);
	}

	protected final View findView(int id) {
		return this.rootView.findViewById(id);
	}
	
	protected final void finishActivity()
	{
		getActivity().finish();
	}

	protected final Intent getActivityIntent()
	{
		return getActivity().getIntent();
	}

	public abstract int getLayoutId();

	protected void goBack()
	{
		getActivity().onBackPressed();
	}

	public final boolean isActivityFinishing()
	{
		// A detached fragment, whose getActivity is null, counts as finishing, so callers can stop
		// without their own null check.
		return (getActivity() == null) || (this.getActivity().isFinishing());
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		this.activity = getActivity();
		// baseActivity stays null for any other host, so subclasses must check it before use.
		if (this.activity instanceof BaseFragmentActivity)
			this.baseActivity = ((BaseFragmentActivity) this.activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		this.rootView = inflater.inflate(getLayoutId(), container, false);

		initViews();
		return this.rootView;
	}

	public abstract void initViews();
	
}

/*
 * Tab layout holding one icon child that is found by id after inflation. setIcon changes that
 * icon's image and is ignored while the child is null.
 */
package com.to.optimizer.battery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.to.optimizer.battery.R;

public class TabItem extends LinearLayout {

	private ImageView iconView;
	private Context context;

	public TabItem(Context context) {
		this(context, null);
	}

	public TabItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The constructor context is kept in a field through setContext.
		setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The icon is looked up here because children are not attached until inflation finishes.
		iconView = (ImageView) findViewById(R.id.tab_icon);
	}

	public void setIcon(int resourceId) {
		if (iconView != null) {
			iconView.setImageResource(resourceId);
		}
	}
}

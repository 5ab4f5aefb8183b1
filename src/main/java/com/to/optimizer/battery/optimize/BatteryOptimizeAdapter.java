/*
 * Fills a SectionedAdapter from DefaultObserverList groups, where each group's StatusItem status
 * decides what its header and child rows show. For status 0 the header counts up the app total
 * with a ValueAnimator, and the child row shows those apps in a MyGridView through one lazily
 * built AppIconAdapter. Binding leaves gridView, currentGroup and countText pointing at the last
 * bound views. animateFromLast relies on them and hides the grid icons from last to first, with
 * SlideOutListener stepping the shared index down until message 3 is posted. It therefore works
 * only after the header and child rows have been bound.
 */
package com.to.optimizer.battery.optimize;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.model.DefaultObserverList;
import com.to.optimizer.battery.common.model.ListItem;
import com.to.optimizer.battery.common.model.StatusItem;
import com.to.optimizer.battery.common.model.ValueHolder;
import com.to.optimizer.battery.common.view.MyGridView;
import com.to.optimizer.battery.common.view.SubViewClickListener;
import com.to.optimizer.battery.common.ipc.IBatteryService;
import com.to.optimizer.battery.common.ipc.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

public class BatteryOptimizeAdapter extends SectionedAdapter {
	/**
	 * Group count taken at construction; getGroupCount compares against it, not against the live
	 * list size.
	 */
	private int itemCount;
	private List items;
	private AppIconAdapter appAdapter = null;

	private ServiceCallback listener = null;

	MyGridView gridView;

	/**
	 * Grid position of the icon being hidden; SlideOutListener lowers it after each icon.
	 */
	int index;
	 
	private Handler handler;
	private Context context;
	/**
	 * Set by getHeaderView, then written by CountUpdateListener and SlideOutListener.
	 */
	TextView countText;
	private ListItem currentGroup;
	private IBatteryService callback = null;

	public BatteryOptimizeAdapter(Context context, ArrayList<DefaultObserverList> item, IBatteryService callback,
			Handler handler) {
		this.context = context;
		this.items = item;
		this.callback = callback;
		this.handler = handler;
		itemCount = item.size();
	}

	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getPinnedHeaderId() {
		return 0;
	}

	@Override
	public SubViewClickListener getSubViewClickListener() {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Child position -1 is what SectionedAdapter passes for a header row, so it yields the
		// group itself.
		if (childPosition == -1)
			return items.get(groupPosition);
		else
			return ((DefaultObserverList) items.get(groupPosition)).getAllItems()
					.get(childPosition);

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {

		DefaultObserverList group = (DefaultObserverList) getChild(
				groupPosition, -1);
		// Overwritten on every child bind, so it holds the ListItem of the most recently bound
		// child.
		currentGroup = (ListItem) ((ValueHolder) getChild(groupPosition,
				childPosition)).getValue();
		if (convertView == null) {
			convertView = ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_optimize_group, null);

		}

		convertView
				.findViewById(R.id.item_group_arrow)
				.setVisibility(View.GONE);
		if (((StatusItem) group.getStatusItem()).status == 0) {
			convertView.findViewById(R.id.item_group_unsucess_layout)
					.setVisibility(View.VISIBLE);
			// Built only on the first status-0 bind; later binds reuse it with the list it was
			// first given, even for another group.
			if (appAdapter == null) {
				appAdapter = new AppIconAdapter(this.context, (List)currentGroup.items,
						callback);

				appAdapter.setListener(listener);
			}

			gridView = ((MyGridView) convertView
					.findViewById(R.id.item_optimize_group_gridview));
			gridView.setLayoutAnimation(createLayoutAnimation());
			gridView.setAdapter(appAdapter);
			convertView.findViewById(R.id.optimize_error_layout)
					.setVisibility(View.GONE);
			// Each status-0 bind posts another message 4, delivered after 3000 ms.
			handler.sendEmptyMessageDelayed(4, 3000);

		}

		return convertView;
	}

	@Override
	public int getChildCount(int groupPosition) {
		return ((DefaultObserverList) items.get(groupPosition)).getAllItems()
				.size();
	}

	@Override
	public View getHeaderView(int groupPosition, View convertView,
			ViewGroup parent) {
		DefaultObserverList group = (DefaultObserverList) getChild(
				groupPosition, -1);
		StatusItem status = (StatusItem) group.getStatusItem();

		if (convertView == null) {
			convertView = ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_optimize_header, null);
		}
		if (status.status == 0) {
			convertView.findViewById(R.id.item_optimize_loading_layout)
					.setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.item_optimize_title))
					.setText(R.string.optimize_running_apps);
			countText = (TextView) convertView
					.findViewById(R.id.item_optimize_count);
			countText.setVisibility(View.VISIBLE);
			// Counts from 0 to the app total minus one over 1000 ms; with 5 apps the header text
			// runs from 0 up to 4.
			ValueAnimator va = ValueAnimator.ofInt(0,
					((ListItem) ((ValueHolder) group.getAllItems().get(0))
							.getValue()).items.size() - 1);

			va.addUpdateListener(new CountUpdateListener(this));
			va.setDuration(1000);
			va.setInterpolator(new LinearInterpolator());
			va.start();

			((ImageView) convertView.findViewById(R.id.item_optimize_loading))
					.setImageResource(R.drawable.running_app_icon);
		}
		return convertView;
	}

	/**
	 * Starts hiding the app icons of the grid one by one, beginning with the last one.
	 */
	public void animateFromLast(Handler handler) {
		// Starts at the last index of currentGroup's items; SlideOutListener then walks it down to
		// 0.
		index = currentGroup.items.size() - 1;
		animateOut(gridView.getChildAt(index), index, handler);
	}

	public void animateOut(View v, final int i, Handler handler) {

		AnimationSet animationSet = new AnimationSet(true);

		// Slides the view down by its own height over 300 ms while a 400 ms fade runs, both
		// starting together.
		animationSet.addAnimation(new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f));
		animationSet.getAnimations().get(0).setDuration(300);

		animationSet.addAnimation(new AlphaAnimation(1, 0));
		animationSet.getAnimations().get(1).setDuration(400);

		animationSet.setAnimationListener(new SlideOutListener(this, v, handler));

		// With a null view nothing starts, so no SlideOutListener callback follows for this step.
		if (v != null)
			v.startAnimation(animationSet);
	}

	public void setListener(ServiceCallback listener) {
		this.listener = listener;

	}

	@Override
	public int getGroupCount() {
		// With more than one group at construction the last one is left out: 3 groups give 2,
		// while 1 gives 1.
		return itemCount <= 1 ? items.size() : items.size() - 1;
	}

	public boolean isItemListEmpty() {
		if (items == null || this.items.size() == 0)
			return true;
		return false;
	}

	public List getSelectedApps() {

		List apps = new ArrayList();
		// Status 0 groups add their first child whole, status 1 groups add each child whose
		// ListItem is checked, and other statuses add nothing.
		for (Object object : items) {
			DefaultObserverList listItem = (DefaultObserverList) object;
			if (((StatusItem) listItem.getStatusItem()).status == 0) {
				apps.add(listItem.getAllItems().get(0));
			} else if (((StatusItem) listItem.getStatusItem()).status == 1) {
				for (ValueHolder vHolder : (ArrayList<ValueHolder>) listItem.allItems) {
					if (((ListItem) vHolder.getValue()).checked) {
						apps.add(vHolder);
					}
				}

			}

		}
		return apps;
	}

	protected LayoutAnimationController createLayoutAnimation() {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(200);
		set.addAnimation(animation);
		// Each grid child fades in over 200 ms and starts half that duration after the previous
		// one, so the fourth child begins at 300 ms.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}
}

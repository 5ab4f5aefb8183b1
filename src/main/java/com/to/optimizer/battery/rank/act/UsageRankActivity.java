/*
 * Fragment screen that ranks apps by usage. After the usage-access check on API 23 and up, it
 * starts a bouncing loading animation and loads the list on a UsageRankLoadThread;
 * UsageRankHandlerCallback then fills the adapter on the main thread. When access is missing it
 * opens DialogActivity, and that screen's EventBus reply either shows the permission layout or
 * opens the system usage-access settings. Coming back from settings checks access again. Pulling
 * up the list loads an interstitial ad, and any ad outcome ends the refresh, while tapping an app
 * opens its system details page.
 */
package com.to.optimizer.battery.rank.act;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ads.AdmobEvent;
import com.ads.FacebookEvent;
import com.ads.InterstitialCallback;
import com.ads.InterstitialLoader;
import com.analytics.agent.AnalyticsAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseFragment;
import com.to.optimizer.battery.common.model.IntWrapper;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.view.BounceLoadingView;
import com.to.optimizer.battery.rank.AppUsageItem;
import com.to.optimizer.battery.rank.RankListAdapter;
import com.to.optimizer.battery.rank.UsageRankManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsageRankActivity extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, InterstitialCallback {

	private static final String TAG = UsageRankActivity.class.getSimpleName();

	private PullToRefreshListView listView;
	BounceLoadingView loadingView;
	RankListAdapter adapter;
	List<AppUsageItem> rankList;
	UsageRankManager dataManager;
	/**
	 * The load thread and the callback read and write rankList, loadingView and adapter on this
	 * fragment directly, so those fields stay package-visible.
	 */
	Handler handler = new Handler(new UsageRankHandlerCallback(this));
	private LocationInfo countryProvider;

	private RelativeLayout permissionLayout;
	private Button settingsButton;

	InterstitialLoader adLoader;

	/**
	 * Returns whether the app may read usage stats; always true up to API 19.
	 */
	@SuppressLint("NewApi")
	public static boolean hasUsageStatsPermission(Context context) {

		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

		int mode = AppOpsManager.MODE_ALLOWED;

		// On API 19 and below the check is skipped and mode stays MODE_ALLOWED, so the method
		// returns true. Above that, the op is looked up by its string name for this process's uid
		// and package.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			mode = appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
		}
		return (mode == AppOpsManager.MODE_ALLOWED);
	}

	private void initListView() {
		listView = (PullToRefreshListView) findView(R.id.list);
		// PULL_FROM_END means only pulling from the bottom of the list triggers the listener,
		// which calls onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new UsageRankRefreshListener(this));
	}

	private void startLoading() {
		// The permission layout is hidden first, so a successful return from settings replaces it
		// with the loading view.
		permissionLayout.setVisibility(View.GONE);
		loadingView = (BounceLoadingView) findView(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.addImage(R.drawable.a);
		loadingView.addImage(R.drawable.b);
		loadingView.addImage(R.drawable.c);
		loadingView.setShadowColor(Color.LTGRAY);
		loadingView.setDuration(500);
		loadingView.start();
		// The usage list is fetched off the main thread. The thread posts message 1 to handler
		// only when the list is non-empty, so with an empty list the animation keeps running.
		new UsageRankLoadThread(this).start();
	}

	public void checkPermissionAndLoad() {

		// Below API 23 loading starts without asking hasUsageStatsPermission. On 23 and up without
		// access, DialogActivity asks whether to open the usage-access settings.
		if (Build.VERSION.SDK_INT >= 23) {
			if (hasUsageStatsPermission(activity)) startLoading();
			else startActivity(new Intent(activity, DialogActivity.class));
		} else {
			startLoading();
		}

	}

	@Override
	public void onAdmobEvent(AdmobEvent event) {
		// Failure, success and the PostDelayed event all end the pull-up refresh, so the indicator
		// does not stay stuck whichever way the ad goes.
		if (event == AdmobEvent.AdFailedToLoad || event == AdmobEvent.AdLoaded || event == AdmobEvent.PostDelayed) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onFacebookEvent(FacebookEvent event) {
		if (event == FacebookEvent.Error || event == FacebookEvent.AdLoaded || event == FacebookEvent.PostDelayed) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_usage_rank;
	}

	@Override
	public void initViews() {

		// EventBus throws if the same subscriber registers twice, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		permissionLayout = (RelativeLayout) findView(R.id.permission_layout);

		initListView();

		settingsButton = (Button) findView(R.id.settings_button);
		settingsButton.setOnClickListener(this);

		adapter = new RankListAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		dataManager = new UsageRankManager(activity);
		dataManager.setThreshold(0.001);

		// The permission check and the first load start here, before the analytics event is sent
		// and before adLoader exists.
		checkPermissionAndLoad();

		countryProvider = new LocationInfo(activity);
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("country", countryProvider.getCountry());
		AnalyticsAgent.onEvent(activity, "entry_usagerank_count", props);

		adLoader = new InterstitialLoader(activity, this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDialogChoice(IntWrapper value) {
		// Codes 0 and 1 come from DialogActivity's two views; any other value is ignored.
		switch (value.getValue()) {
			case 0:
				showPermissionLayout();
				break;
			case 1:
				openUsageSettings();
				break;
			default:
				break;
		}
	}

	public void openUsageSettings() {
		// Request code 1101 is matched in onActivityResult, which checks access again on return.
		startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1101);
	}

	public void showPermissionLayout() {
		permissionLayout.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The resultCode is not read. Whether access was granted is decided only by calling
		// hasUsageStatsPermission again.
		if (requestCode == 1101) {
			if (!hasUsageStatsPermission(activity)) {
				showPermissionLayout();
			} else {
				startLoading();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.settings_button:
				openUsageSettings();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pending messages are dropped and handler is set to null, so a load thread that starts
		// afterwards skips posting because of its null check.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		if (adLoader != null) {
			adLoader.destroy();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Object object = parent.getItemAtPosition(position);

		// Only AppUsageItem rows open a details page; null or other row objects do nothing.
		if (object != null && object instanceof AppUsageItem) {

			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			// A package URI such as package:com.example.app points the system app-details screen
			// at that app.
			Uri uri = Uri.fromParts("package", ((AppUsageItem) object).getPackageName(), null);
			intent.setData(uri);

			startActivity(intent);

		}

	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(TAG);
		AnalyticsAgent.onPause(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onPageStart(TAG);
		AnalyticsAgent.onResume(activity);
	}

}

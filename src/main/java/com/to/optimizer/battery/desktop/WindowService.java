/*
 * Keeps a draggable floating bubble over other apps that shows memory use as a percentage, with a
 * three-button menu for charge, clean and cool screens. onStartCommand starts a 500 ms timer
 * running WindowStateTask, and the package-visible floatWindow and bubbleMenu fields are shared
 * with the tasks that hide the bubble and refresh its text. The static windowManager doubles as a
 * guard: null means no bubble is shown, so showFloatWindow builds one and removeFloatWindow clears
 * it.
 */
package com.to.optimizer.battery.desktop;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.optimizer.battery.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class WindowService extends Service {

	private static final String TAG = WindowService.class.getSimpleName();
	private static WindowManager windowManager;
	private static ActivityManager activityManager;
	/**
	 * Static, so it is created when the class loads and is shared by every instance.
	 */
	private static Handler handler = new Handler();
	FloatWindow floatWindow;
	BubbleMenu bubbleMenu;
	private WindowManager.LayoutParams layoutParams;
	private Timer timer;
	private final IBinder binder = new WindowBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Queued tasks are removed before the views go away so none touches a removed window.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		// The open menu's buttons sit in their own window; closing it takes them off the screen.
		if (bubbleMenu != null && bubbleMenu.isExpanded()) {
			bubbleMenu.setExpanded(false);
		}
		if (floatWindow != null) {
			removeFloatWindow();
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
		stopSelf();
		windowManager = null;
	}

	final void showFloatWindow() {
		if (windowManager == null) {
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			TextView percentTextView = new TextView(this);
			// The text sits in a fixed 100 by 100 pixel box.
			FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(100, 100);
			percentTextView.setText(getMemoryPercent(this));
			percentTextView.setTextColor(getResources().getColor(R.color.white));
			percentTextView.setTextSize(14);
			percentTextView.setGravity(Gravity.CENTER);

			layoutParams = FloatWindowBuilder.createLayoutParams(this);

			floatWindow = new FloatWindowBuilder(this).setDraggable(true)
					.setContentView(percentTextView, contentParams).setLayoutParams(layoutParams).setGravity(1)
					.setOffset(3).build();

			SubActionButtonBuilder subBuilder = new SubActionButtonBuilder(this);
			ImageView icon1 = new ImageView(this);
			ImageView icon2 = new ImageView(this);
			ImageView icon3 = new ImageView(this);
			icon1.setImageDrawable(getResources().getDrawable(R.drawable.desktop_charge));
			icon2.setImageDrawable(getResources().getDrawable(R.drawable.desktop_clean));
			icon3.setImageDrawable(getResources().getDrawable(R.drawable.desktop_cooler));
			SubActionButton button1 = subBuilder.setContentView(icon1).setTheme(3).build();
			SubActionButton button2 = subBuilder.setContentView(icon2).build();
			SubActionButton button3 = subBuilder.setContentView(icon3).build();
			// The menu opens over a quarter circle: 270 to 360 degrees when the bubble is on the
			// left, 180 to 270 otherwise.
			if (floatWindow.isOnLeft()) {
				bubbleMenu = new BubbleMenuBuilder(this, true).addSubActionButton(button1, button1.getLayoutParams().width, button1.getLayoutParams().height)
						.addSubActionButton(button2, button2.getLayoutParams().width, button2.getLayoutParams().height)
						.addSubActionButton(button3, button3.getLayoutParams().width, button3.getLayoutParams().height)
						.setStartAngle(270).setEndAngle(360).attachTo(floatWindow).build();
			} else {
				bubbleMenu = new BubbleMenuBuilder(this, true).addSubActionButton(button1, button1.getLayoutParams().width, button1.getLayoutParams().height)
						.addSubActionButton(button2, button2.getLayoutParams().width, button2.getLayoutParams().height)
						.addSubActionButton(button3, button3.getLayoutParams().width, button3.getLayoutParams().height)
						.setStartAngle(180).setEndAngle(270).attachTo(floatWindow).build();
			}
			button2.setOnClickListener(new OptimizeClickListener(this));
			button3.setOnClickListener(new CoolClickListener(this));
			button1.setOnClickListener(new ChargeClickListener(this));
		}

	}

	/**
	 * Takes the bubble off the screen and clears the guard, so showFloatWindow builds it again.
	 */
	final void removeFloatWindow() {
		windowManager.removeView(floatWindow);
		windowManager = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null check stops repeated start commands from stacking timers; the task runs at once
		// and then every 500 ms at fixed rate.
		if (timer == null) {
			timer = new Timer();
			if (handler != null) {
				timer.scheduleAtFixedRate(new WindowStateTask(this, handler), 0, 500);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	final boolean isLauncherForeground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Only the top task is asked for; its top activity's package is compared with every
		// package that answers the home intent, and an empty list gives false.
		List<ActivityManager.RunningTaskInfo> runningList = activityManager.getRunningTasks(1);
		if (runningList.size() > 0) {
			return getLauncherPackages().contains(runningList.get(0).topActivity.getPackageName());
		}
		return false;
	}

	private static long getAvailableMemory(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		getActivityManager(context).getMemoryInfo(info);
		return info.availMem;
	}

	public static String getMemoryPercent(Context context) {
		String returnStr = "悬浮窗";
		BufferedReader reader = null;
		String percent;
		String load;
		try {
			// Expects the first line to be "MemTotal: N kB"; stripping non-digits leaves N in kB,
			// and availMem in bytes is divided by 1024 to match.
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
			load = reader.readLine();
			load = load.substring(load.indexOf("MemTotal:"));

			reader.close();
			long totalMem = Integer.parseInt(load.replaceAll("\\D+", ""));
			// Example: a total of 2,000,000 kB with 1,500,000,000 bytes free gives 1,464,843 kB
			// free and 535,157 kB used, or 26.76 percent, truncated to "26%".
			int percentInt = (int) (((float) (totalMem - getAvailableMemory(context) / 1024) / (float) totalMem) * 100);
			percent = percentInt + "%";
			returnStr = percent;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// On an IOException the initial default string is returned instead of a percentage.
		return returnStr;
	}

	private List<String> getLauncherPackages() {
		List<String> launcherPackages = new ArrayList<String>();
		PackageManager pm = getPackageManager();
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_HOME);
		// MATCH_DEFAULT_ONLY keeps only home activities that accept the default category.
		for (ResolveInfo ri : pm.queryIntentActivities(launcherIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
			launcherPackages.add(ri.activityInfo.packageName);
		}
		return launcherPackages;
	}

	private static ActivityManager getActivityManager(Context context) {
		// Looked up once and cached in a static field for all later calls.
		if (activityManager == null) {
			activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return activityManager;
	}

}

/*
 * Singleton that keeps an ongoing battery notification with shortcut buttons in step with battery
 * broadcasts. The constructor registers a StatusReceiver, which writes level, temperature, voltage
 * and charging fields into this object and asks the NotificationHandler to redraw half a second
 * later. The handler calls refreshNotification, which rebuilds or cancels the notification
 * according to the notification preference. setEnabled stores that preference. release clears the
 * singleton, pending messages, the notification and the receiver.
 */
package com.to.optimizer.battery.notifier;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.charge.ChargeFragment;
import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.util.ChargePrefs;
import com.to.optimizer.battery.cool.act.CoolActivity;
import com.to.optimizer.battery.main.BatteryApplication;
import com.to.optimizer.battery.main.act.MainFragment;
import com.to.optimizer.battery.main.act.StartupActivity;
import com.to.optimizer.battery.optimize.act.OptimizeActivity;
import com.to.optimizer.clean.junk.JunkCollectionActivity;
import com.to.optimizer.clean.pb.PBActivity;

@SuppressWarnings("deprecation")
public class BatteryNotification
{
	private static BatteryNotification instance;

	private BatterySupportService service;
	private BatteryApplication app;

	/**
	 * These fields are package-private so StatusReceiver can write them directly; countdown starts
	 * at 15, and stop_trickle_action resets it to 15.
	 */
	int countdown = 15;
	int temperature;
	int percent, remainingCapacity = 0;
	double voltage, capacity = 0;
	boolean charging, acPlugged = false;
	private long lastUpdate = 0;
	private final BroadcastReceiver statusReceiver;

	Handler handler = new NotificationHandler(this);

	private BatteryNotification(BatterySupportService service)
	{
		statusReceiver = new StatusReceiver(this);
		// Voltage starts at 3.9 and capacity comes from the device until the first BATTERY_CHANGED
		// broadcast replaces the readings.
		voltage = 3.9;
		charging = acPlugged = false;

		this.service = service;
		this.app = (BatteryApplication) service.getApplication();
		capacity = BatteryUtil.getBatteryCapacity(app);

		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		ifilter.addAction("com.notifications.intent.action.ButtonClick");
		ifilter.addAction("stop_trickle_action");
		ifilter.addAction("update_countdown_action");

		// Below API 11 nothing is registered or queued. Because BATTERY_CHANGED is sticky, the
		// receiver gets the current battery state right after registration.
		if (Build.VERSION.SDK_INT >= 11) {
			this.service.registerReceiver(statusReceiver, ifilter);

			handler.sendEmptyMessageDelayed(1, 500);
		}
	}

	/**
	 * Divides temperature in place and returns the new value, e.g. 350 with divisor 10 becomes 35.
	 */
	static int reduceTemperature(BatteryNotification notification, int divisor)
	{
		return notification.temperature /= divisor;
	}

	/**
	 * Returns the live instance; later calls ignore their service argument until release clears it.
	 */
	public static BatteryNotification getInstance(BatterySupportService service)
	{
		if (null != instance)
			return instance;

		instance = new BatteryNotification(service);

		return instance;
	}

	@SuppressWarnings("deprecation")
	private void showNotification()
	{
		NotificationCompat.Builder nb = new NotificationCompat.Builder(service);
		nb.setOngoing(true);
		nb.setPriority(Notification.PRIORITY_MAX);
		nb.setWhen(0);

		RemoteViews content = new RemoteViews(service.getPackageName(), R.layout.notification_battery);
		content.setTextViewText(R.id.notification_percent, String.valueOf(percent) + "%");

		Intent intent = new Intent(service, StartupActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("from", "notification");
		intent.putExtra("to", MainFragment.class.getSimpleName());
		// Each button uses its own request code, 1 to 4, so FLAG_UPDATE_CURRENT keeps four
		// distinct PendingIntents instead of one overwriting the others.
		PendingIntent pi = PendingIntent.getActivity(service, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		content.setOnClickPendingIntent(R.id.notification_main, pi);

		Intent chargingIntent = new Intent(service, PBActivity.class);
		chargingIntent.putExtra("from", "notification");
		chargingIntent.putExtra("to", ChargeFragment.class.getSimpleName());
		chargingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		pi = PendingIntent.getActivity(service, 2, chargingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		content.setOnClickPendingIntent(R.id.notification_charge, pi);

		Intent coolIntent = new Intent(service, CoolActivity.class);
		coolIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		coolIntent.putExtra("from", "notification");
		coolIntent.putExtra("to", CoolActivity.class.getSimpleName());
		pi = PendingIntent.getActivity(service, 3, coolIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		content.setOnClickPendingIntent(R.id.notification_cool, pi);

		Intent cleanIntent = new Intent(service, JunkCollectionActivity.class);
		cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		cleanIntent.putExtra("from", "notification");
		cleanIntent.putExtra("to", OptimizeActivity.class.getSimpleName());
		pi = PendingIntent.getActivity(service, 4, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		content.setOnClickPendingIntent(R.id.notification_clean, pi);

		nb.setContent(content);

		nb.setSmallIcon(R.drawable.ic_launcher);

		Notification n = nb.build();
		// Replaces the builder's flags so only FLAG_ONGOING_EVENT remains.
		n.flags = Notification.FLAG_ONGOING_EVENT;

		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelNotification uses the same fixed id, and each post replaces the previous entry.
		nm.notify(10002, n);
	}

	public void cancelNotification()
	{
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(10002);
	}

	public void setEnabled(boolean enabled)
	{
		// Disabling stores the preference and cancels at once. Enabling stores it and queues a
		// redraw, but only above API 10, so on older levels enabling does nothing.
		if (!enabled)
		{
			ChargePrefs.getPreferences(service).edit().putBoolean("notification", false).commit();

			cancelNotification();
		}
		else if (Build.VERSION.SDK_INT > 10)
		{
			ChargePrefs.getPreferences(service).edit().putBoolean("notification", true).commit();

			handler.sendEmptyMessageDelayed(1, 500);
		}
	}

	public void refreshNotification()
	{
		// On API 14 and below nothing is drawn or cancelled.
		if (Build.VERSION.SDK_INT > 14)
		{
			if (ChargePrefs.getPreferences(service).getBoolean("notification", true))
			{
				try
				{
					showNotification();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
				cancelNotification();
		}
	}

	public void release()
	{
		// Clearing the singleton first means the next getInstance builds a new object bound to
		// whichever service it is given.
		instance = null;
		handler.removeCallbacksAndMessages(null);
		cancelNotification();
		try
		{
			// Unregistering throws if the receiver was never registered, as happens below API 11;
			// that exception is ignored.
			service.unregisterReceiver(statusReceiver);
		}
		catch (Exception e)
		{
		}
	}
}

/*
 * Receiver that copies battery broadcast values into its BatteryNotification's fields and queues a
 * redraw. BATTERY_CHANGED updates temperature, percent, voltage, remaining capacity and charging
 * state. The two custom actions set countdown, and the button-click action is ignored.
 */
package com.to.optimizer.battery.notifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class StatusReceiver extends BroadcastReceiver
{
	final BatteryNotification controller;

	StatusReceiver(BatteryNotification controllerNotification) {
		this.controller = controllerNotification;
		
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		switch (action)
		{
		case "android.intent.action.BATTERY_CHANGED":
			this.controller.temperature = intent.getIntExtra("temperature", 0);

			// Positive readings above 100 are divided by 10 until they fit, e.g. 3500 becomes 350
			// and then 35.
			if (this.controller.temperature > 0)
				while (this.controller.temperature > 100)
					BatteryNotification.reduceTemperature(this.controller, 10);

			// Level is scaled to a percent, e.g. level 45 on scale 50 gives 90.
			this.controller.percent = (intent.getIntExtra("level", 100) * 100 / intent.getIntExtra("scale", 0));
			int rawVoltage = intent.getIntExtra("voltage", 0);
			// Turns the reported voltage into volts: 4200 and 420 both become 4.2, and values
			// under 10 are taken as volts.
			if (rawVoltage < 1000) {
				if (rawVoltage < 10)
					this.controller.voltage = (rawVoltage / 1.0);
				else
					this.controller.voltage = (rawVoltage / 100.0);
			}
			else
				this.controller.voltage = (rawVoltage / 1000.0);
			// Capacity times percent, truncated and then rounded down to a multiple of 10, e.g.
			// 2850 at 47% gives 1339.5, then 1339, then 1330.
			this.controller.remainingCapacity = ((int) (this.controller.capacity * this.controller.percent / 100.0D));
			this.controller.remainingCapacity = (this.controller.remainingCapacity / 10 * 10);

			// Both the charging and full states count as charging.
			switch (intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				this.controller.charging = true;

				break;
			case BatteryManager.BATTERY_STATUS_FULL:
				this.controller.charging = true;

				break;
			default:
				this.controller.charging = false;
			}

			// acPlugged changes only while charging, so on battery it keeps its last value; a
			// missing plugged extra counts as AC.
			if (this.controller.charging)
				switch (intent.getIntExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC)) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					this.controller.acPlugged = true;

					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
				case BatteryManager.BATTERY_PLUGGED_WIRELESS:
					this.controller.acPlugged = false;

					break;
				default:
					this.controller.acPlugged = false;
				}

			this.controller.handler.sendEmptyMessageDelayed(1, 500);

			break;
		case "com.notifications.intent.action.ButtonClick":
			
			break;
		case "stop_trickle_action":
			this.controller.countdown = 15;
			
			this.controller.handler.sendEmptyMessageDelayed(1, 500);

			break;
		case "update_countdown_action":
			this.controller.countdown = intent.getIntExtra("countdown_extra", 0);
			
			this.controller.handler.sendEmptyMessageDelayed(1, 500);
		}
	}
}

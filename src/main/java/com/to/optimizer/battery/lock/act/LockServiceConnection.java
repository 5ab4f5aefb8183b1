/*
 * Turns the bound binder into an IBatteryService through BatteryServiceStub.asInterface and stores
 * it in LockActivity.batteryService, clearing it on disconnect. LockActivity passes itself as both
 * owner and activity, and only activity is read.
 */
package com.to.optimizer.battery.lock.act;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.to.optimizer.battery.common.ipc.BatteryServiceStub;

class LockServiceConnection implements ServiceConnection {
	final LockActivity activity;
	final LockActivity owner;

	LockServiceConnection(LockActivity owner, LockActivity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		this.activity.batteryService = BatteryServiceStub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Called when the service's process is lost, not on unbindService, so readers of
		// batteryService must handle null.
		this.activity.batteryService = null;
	}
}

/*
 * Client-side wrapper for a remote IBatteryService binder that only keeps the binder and hands it
 * back from asBinder; it declares no calls of its own.
 */
package com.to.optimizer.battery.common.ipc;

import android.os.IBinder;

public class BatteryServiceProxy implements IBatteryService {
    
    private IBinder remote;

    public BatteryServiceProxy(IBinder remote) {
        this.remote = remote;
    }
    
    @Override
    public IBinder asBinder() {
        return remote;
    }
}

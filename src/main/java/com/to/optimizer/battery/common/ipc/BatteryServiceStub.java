package com.to.optimizer.battery.common.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BatteryServiceStub extends Binder implements IBatteryService {
    
    public static IBatteryService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.to.optimizer.battery.IBatteryService");
        if (((iin != null)) && ((iin instanceof IBatteryService))) {
            return ((IBatteryService)iin);
        }
        return new BatteryServiceProxy(obj);
    }
    
}

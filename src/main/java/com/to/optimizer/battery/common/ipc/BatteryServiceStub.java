/*
 * Local binder base for IBatteryService: subclasses become the in-process service object, and
 * asInterface turns a binder received from a connection into either that local object or a
 * BatteryServiceProxy. The descriptor string ties the two sides together, so it must match on the
 * service and client side.
 */
package com.to.optimizer.battery.common.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BatteryServiceStub extends Binder implements IBatteryService {

    private static final String DESCRIPTOR = "com.to.optimizer.battery.IBatteryService";

    public BatteryServiceStub() {
        // Registering this object under the descriptor is what lets queryLocalInterface find it
        // when the binder lives in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A null binder gives a null result, so callers must check before use.
     */
    public static IBatteryService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A hit means caller and service share a process, so the stub object itself is returned
        // and no proxy is made.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null)) && ((iin instanceof IBatteryService))) {
            return ((IBatteryService)iin);
        }
        // Any binder without a matching local interface, such as one from another process, is
        // wrapped in a proxy.
        return new BatteryServiceProxy(obj);
    }
    
}

/*
 * Marker interface for the battery service binder; it adds no methods to IInterface, so the stub
 * and proxy only have to supply asBinder.
 */
package com.to.optimizer.battery.common.ipc;

import android.os.IInterface;

public interface IBatteryService extends IInterface {

}

package com.to.optimizer.battery.common;

import com.to.optimizer.battery.common.ipc.BatteryServiceStub;

/**
 * What LockActivity's connection receives: the local interface of the support service.
 */
class BatteryServiceBinder extends BatteryServiceStub {
}

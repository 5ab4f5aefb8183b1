/*
 * Empty callback interface with no methods; any class can implement it without adding code.
 */
package com.to.optimizer.battery.common.ipc;

public interface ServiceCallback {

}

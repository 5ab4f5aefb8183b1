/*
 * Runnable that switches the service's notification off and on again, cancelling it and queuing a
 * fresh redraw.
 */
package com.to.optimizer.battery.common;

class ServiceRefreshTask
  implements Runnable
{
  final BatterySupportService service;
  
  ServiceRefreshTask(BatterySupportService service)
  {
    this.service = service;
  }
  
  @Override
  public void run()
  {
    this.service.setNotificationEnabled(false);
    this.service.setNotificationEnabled(true);
  }
}

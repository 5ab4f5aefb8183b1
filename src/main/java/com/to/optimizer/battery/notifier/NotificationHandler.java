/*
 * Handler on the creating thread's looper that turns message 1 into a notification refresh;
 * BatteryNotification and StatusReceiver post that message with a 500 ms delay.
 */
package com.to.optimizer.battery.notifier;

import android.os.Handler;
import android.os.Message;

class NotificationHandler extends Handler
{
    final BatteryNotification controller;
    
    NotificationHandler(BatteryNotification controllerNotification)
    {
      this.controller = controllerNotification;
    }
    
    @Override
    public void handleMessage(Message message)
    {
      super.handleMessage(message);
      switch (message.what)
      {
      case 1:
        this.controller.refreshNotification();
        break;
      default: 
        break;
      }
    }
  }

/*
 * Timer task that compares whether the launcher is in the foreground with whether the service has
 * a floating window, and posts the matching step to the handler: show the window, hide it, or
 * refresh its memory text. With no launcher and no window, nothing is posted.
 */
package com.to.optimizer.battery.desktop;

import android.os.Handler;

import java.util.TimerTask;

class WindowStateTask extends TimerTask{

    final WindowService service;
    private Handler handler;

    public WindowStateTask(WindowService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (service.isLauncherForeground() && service.floatWindow == null) {
            // TimerTask runs on the timer's own thread, so view work goes through the handler.
            handler.post(new ShowWindowRunnable(this));
        } else if (!service.isLauncherForeground() && service.floatWindow != null){
            handler.post(new HideBubbleTask(this));
        } else if (service.isLauncherForeground() && service.floatWindow != null){
            handler.post(new UpdateMemoryTextTask(this));
        }
    }
}

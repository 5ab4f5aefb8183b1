/*
 * Runnable that WindowStateTask posts to its handler to show the service's floating window.
 */
package com.to.optimizer.battery.desktop;

class ShowWindowRunnable implements Runnable {

    final WindowStateTask task;

    ShowWindowRunnable(WindowStateTask windowStateTask){
        this.task = windowStateTask;
    }

    @Override
    public void run() {
        task.service.showFloatWindow();
    }
}

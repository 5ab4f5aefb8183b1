/*
 * Refreshes the float window's text with the current memory-use percentage; the cast holds because
 * showFloatWindow sets a TextView as content, and a removed window is skipped.
 */
package com.to.optimizer.battery.desktop;

import android.widget.TextView;

class UpdateMemoryTextTask implements Runnable{
    final WindowStateTask monitorTask;

    UpdateMemoryTextTask(WindowStateTask monitorTask) {
        this.monitorTask = monitorTask;
    }

    @Override
    public void run() {
        if (monitorTask.service.floatWindow != null) {
            TextView percentTextView = (TextView) monitorTask.service.floatWindow.getContentView();
            percentTextView.setText(WindowService
                    .getMemoryPercent(monitorTask.service));
        }
    }

    
}

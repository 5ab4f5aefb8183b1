/*
 * Takes the floating bubble off the screen through the service's shared fields: an open menu is
 * collapsed before the window it hangs from is removed, and floatWindow is nulled last so
 * UpdateMemoryTextTask skips it until a rebuild.
 */
package com.to.optimizer.battery.desktop;

import android.view.View;

class HideBubbleTask implements Runnable {
    final WindowStateTask monitorTask;

    HideBubbleTask(WindowStateTask monitorTask) {
        this.monitorTask = monitorTask;
    }

    @Override
    public void run() {
        if (monitorTask.service.bubbleMenu != null
                && monitorTask.service.bubbleMenu.isExpanded()) {
            monitorTask.service.bubbleMenu.setExpanded(false);
        }
        if (monitorTask.service.floatWindow != null
                && monitorTask.service.floatWindow.isShown()) {
            monitorTask.service.floatWindow
                    .setVisibility(View.GONE);
        }
        if (monitorTask.service.floatWindow != null) {
            monitorTask.service.removeFloatWindow();
        }
        monitorTask.service.floatWindow = null;
    }

}

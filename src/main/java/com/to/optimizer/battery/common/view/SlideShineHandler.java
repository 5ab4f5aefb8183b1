/*
 * Turns any message posted to it into a redraw of its SlideShineButton, whatever the message
 * holds.
 */
package com.to.optimizer.battery.common.view;

import android.os.Handler;
import android.os.Message;

class SlideShineHandler extends Handler {
    final SlideShineButton button;

    SlideShineHandler(SlideShineButton button) {
        this.button = button;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        this.button.invalidate();
    }
}

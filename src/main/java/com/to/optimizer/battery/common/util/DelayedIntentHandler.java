/*
 * Handler that resends a broadcast which ChargeManager.sendIntent failed to send, carrying the
 * Intent in the message's obj.
 */
package com.to.optimizer.battery.common.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class DelayedIntentHandler extends Handler {
    /**
     * Message code used by ChargeManager when it posts a failed broadcast for a delayed retry.
     */
    static final int MESSAGE_SEND_INTENT = 400;
    final ChargeManager manager;

    DelayedIntentHandler(ChargeManager manager) {
        this.manager = manager;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case MESSAGE_SEND_INTENT:
            // This goes back through sendIntent, so a second failure schedules yet another retry
            // 3000 ms later.
            manager.sendIntent((Intent)msg.obj);
            break;
        }
        // Other message codes fall through to the default Handler behavior.
        super.handleMessage(msg);
    }
}

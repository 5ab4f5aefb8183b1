/*
 * Turns counter ticks into the end of the cooling screen: the tick number arrives as what, and
 * only 3 calls finishWithResult on this handler's looper.
 */
package com.to.optimizer.battery.cool.act;

import android.os.Handler;
import android.os.Message;

class CoolFinishHandler extends Handler{
    final CoolActivity activity;

    CoolFinishHandler(CoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            activity.finishWithResult();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}

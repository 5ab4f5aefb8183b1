/*
 * Maps telephony call states onto LockStateMonitor.inCall, which ScreenStateReceiver checks before
 * it puts up a lock screen on screen-on.
 */
package com.to.optimizer.battery.lock;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Listens to phone call state changes
 */
class PhoneCallStateListener extends PhoneStateListener {

    final LockStateMonitor monitor;
    final LockStateMonitor outer;

    PhoneCallStateListener(LockStateMonitor outer, LockStateMonitor monitor) {
        this.outer = outer;
        this.monitor = monitor;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and off-hook both count as being in a call, but only ringing also sends the
        // finish-quick-charging broadcast; any other state leaves inCall unchanged.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                monitor.inCall = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                monitor.inCall = true;
                monitor.service.sendBroadcast(
                        new Intent("com.bat.battery.action_finish_quick_charging"));
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                monitor.inCall = true;
                break;
        }
    }
}

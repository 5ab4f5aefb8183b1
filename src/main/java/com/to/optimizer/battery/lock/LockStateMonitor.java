/*
 * Process-wide singleton that watches screen, cover and call state for the lock feature. Its
 * constructor registers a ScreenStateReceiver for screen, user-present and cover broadcasts, and a
 * PhoneCallStateListener for call state. Both callbacks write coverOpen, inCall and screenOn back
 * onto this object. release undoes both registrations and clears the singleton, so the next
 * getInstance builds a fresh monitor.
 */
package com.to.optimizer.battery.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.to.optimizer.battery.common.BatterySupportService;

/**
 * UnlockScreen state monitor (screen on/off, phone call on/off)
 */
public class LockStateMonitor {

    private static LockStateMonitor instance = null;

    BatterySupportService service;
    /**
     * Both constructor arguments are this, so monitor and outer in the receiver and in the
     * listener point at the same object.
     */
    private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this, this);
    PhoneStateListener phoneListener = new PhoneCallStateListener(this, this);
    boolean coverOpen = true;
    boolean inCall = false;
    boolean screenOn = true;
    private TelephonyManager telephonyManager;

    private LockStateMonitor(BatterySupportService service) {
        this.service = service;
        coverOpen = true;
        inCall = false;
        screenOn = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("com.samsung.cover.OPEN");
        filter.addAction("com.samsung.ssrm.COVER_OPEN");
        filter.addAction("com.huawei.android.cover.STATE");
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");
        // Maximum priority affects only the order among receivers of an ordered broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        this.service.registerReceiver(screenReceiver, filter);

        telephonyManager = (TelephonyManager)
                service.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Once an instance exists the service argument is ignored, so the first caller's service holds
     * both registrations until release.
     */
    public static LockStateMonitor getInstance(BatterySupportService service) {
        if (instance != null) {
            return instance;
        } else {
            instance = new LockStateMonitor(service);
            return instance;
        }
    }

    public boolean isInCall() {
        return inCall;
    }

    /**
     * The singleton is cleared before unregistering, so a failed unregister still lets getInstance
     * create a new monitor. The call-state listener is removed too, so a new monitor does not add
     * a second one.
     */
    public void release() {
        LockStateMonitor.instance = null;
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        try {
            service.unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

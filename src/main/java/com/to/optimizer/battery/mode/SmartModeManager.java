/*
 * Singleton, bound to the support service, that drives the smart mode. Construction registers
 * SmartModeReceiver for the on, off and init actions and sets a 15 s alarm for the init action.
 * Enabling registers BatteryLevelReceiver, which calls checkModeSwitch on each change of
 * percentage. checkModeSwitch launches ModeReminderActivity to offer another mode when the level
 * crosses 80% upward or the saved threshold downward. release clears the singleton and unregisters
 * both receivers.
 */
package com.to.optimizer.battery.mode;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.main.BatteryApplication;
import com.to.optimizer.battery.mode.act.ModeReminderActivity;

public class SmartModeManager {
    /**
     * Cleared by release, so the next getInstance builds a new manager with the service it is
     * given.
     */
    private static SmartModeManager instance = null;
    private BatteryLevelReceiver smartReceiver = new BatteryLevelReceiver(this);
    private SmartModeReceiver scheduleReceiver = new SmartModeReceiver(this);
    private BatterySupportService service;
    /**
     * -1 means no reading since the manager was built or switched on; BatteryLevelReceiver then
     * stores the first reading without a check.
     */
    public int batteryLevel = -1;
    /**
     * Read by SmartModeReceiver so on and off broadcasts only act when they change this state.
     */
    boolean enabled = false;

    private SmartModeManager(BatterySupportService batterySupportService) {
        service = batterySupportService;
        batteryLevel = -1;
        registerReceivers();
        scheduleCheck();
    }

    public static SmartModeManager getInstance(BatterySupportService batterySupportService) {
        // Later calls return the existing instance and ignore their argument.
        if (instance != null) {
            return instance;
        }
        instance = new SmartModeManager(batterySupportService);
        return instance;
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_smart_mode_off");
        intentFilter.addAction("broadcast_smart_mode_on");
        intentFilter.addAction("schedule_power_init");
        this.service.registerReceiver(this.scheduleReceiver, intentFilter);
    }

    public void disable() {
        this.enabled = false;
        // Expected only while enabled, since only enable registers the battery receiver.
        this.service.unregisterReceiver(this.smartReceiver);
    }

    public void checkModeSwitch(int percent, boolean rising) {
        // The threshold defaults to 40 when unset.
        int smartPercent = ((Integer) AppConfig.getPreference(BatteryApplication.appContext, "config", "smart_mode_percent", Integer.class, 40)).intValue();
        ModeBean prolongModeBean = OrmDBHelper.getHelper().getSaverModeBeanDao().getProlongSaverModeBean();
        ModeBean defaultSaverModeBean = OrmDBHelper.getHelper().getSaverModeBeanDao().getDefaultSaverModeBean();
        // Without both the prolong and default saver beans, no reminder is shown.
        if (prolongModeBean != null && defaultSaverModeBean != null) {
            if (rising) {
                // Only an exact 80 triggers, e.g. rising from 79 to 80; the prolong mode must be
                // in use and becomes current_mode_id, while the default saver is offered as
                // mode_id.
                if (percent == 80 && prolongModeBean.isUsed) {
                    Intent intent = new Intent(this.service, ModeReminderActivity.class);
                    // NEW_TASK is required because the activity is started from a service context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 1);
                    intent.putExtra("condition", "80%");
                    intent.putExtra("mode_id", defaultSaverModeBean.key);
                    intent.putExtra("current_mode_id", prolongModeBean.key);
                    this.service.startActivity(intent);
                }
            } else if (percent == smartPercent && defaultSaverModeBean.isUsed) {
                Intent intent2 = new Intent(this.service, ModeReminderActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("type", 1);
                intent2.putExtra("condition", new StringBuilder(String.valueOf(smartPercent)).append("%").toString());
                intent2.putExtra("mode_id", prolongModeBean.key);
                intent2.putExtra("current_mode_id", defaultSaverModeBean.key);
                this.service.startActivity(intent2);
            }
        }
    }

    public void enable() {
        this.enabled = true;
        IntentFilter intentFilter = new IntentFilter();
        // The sticky BATTERY_CHANGED is delivered as soon as the receiver is registered, so the
        // first reading arrives right away and only sets batteryLevel.
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        this.service.registerReceiver(this.smartReceiver, intentFilter);
    }

    /**
     * RTC at now + 15000 ms; request code 11 with FLAG_UPDATE_CURRENT replaces any pending
     * alarm instead of adding another.
     */
    public void scheduleCheck() {
        ((AlarmManager) this.service.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 15000, PendingIntent.getBroadcast(this.service, 11, new Intent("schedule_power_init"), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void release() {
        instance = null;
        // Each unregister is wrapped separately, so a receiver that is not registered, such as the
        // battery one while disabled, does not keep the other from being unregistered.
        try {
            this.service.unregisterReceiver(this.scheduleReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            this.service.unregisterReceiver(this.smartReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

/*
 * Tests level-driven smart mode in BatterySupportService. A battery level falling from 41 to 40
 * must start ModeReminderActivity offering the prolong mode, and confirming the reminder must
 * apply that mode. When smart_mode_off_on is false, firing the scheduled alarm and then dropping
 * the level the same way must start nothing. level() is the shared input path: a sticky battery
 * broadcast, then idling the looper.
 */
package com.to.optimizer.battery.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.db.DaoModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.mode.act.ModeReminderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SmartModeManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned by each test and destroyed in tearDown together with the database helper.
     */
    private ServiceController<BatterySupportService> service;

    @After
    public void tearDown() {
        service.destroy();
        OrmDBHelper.forceRelease();
    }

    @Test
    public void levelFallingToTheSmartPercentOffersProlongMode() throws Exception {
        service = Robolectric.buildService(BatterySupportService.class).create();
        DaoModeBean dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
        // Drops any activity started while the service was created, so the next one read is the
        // reminder.
        shadowOf(app).clearNextStartedActivities();
        // The step from 41 to 40 reaches the 40% mark, which the reminder reports as its "40%"
        // condition.
        level(41);
        level(40);

        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals(ModeReminderActivity.class.getName(), reminder.getComponent().getClassName());
        // The reminder carries type 1, the condition text, and the keys of the proposed prolong
        // row and the current default row.
        assertEquals(1, reminder.getIntExtra("type", 0));
        assertEquals("40%", reminder.getStringExtra("condition"));
        assertEquals(dao.getProlongSaverModeBean().key, reminder.getLongExtra("mode_id", 0));
        assertEquals(dao.getDefaultSaverModeBean().key, reminder.getLongExtra("current_mode_id", 0));

        ModeReminderActivity activity = Robolectric.buildActivity(ModeReminderActivity.class, reminder).setup().get();
        activity.findViewById(R.id.dialog_ok).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(dao.getProlongSaverModeBean().isUsed);
        // A 15000 ms screen-off timeout shows that confirming applied the prolong mode's settings.
        assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void switchedOffStaysOffWhenTheStartAlarmFires() throws Exception {
        AppConfig.setPreference(app, "config", "smart_mode_off_on", false);
        service = Robolectric.buildService(BatterySupportService.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sends the first scheduled alarm's PendingIntent directly, as if its time had come. The
        // idle that follows lets its handling run.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        level(41);
        level(40);
        // No activity may start, even though the level drops exactly as in the first test.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Sends the level on scale 100 as a sticky broadcast, so later registerReceiver calls also get
     * it. Idling then runs the receivers.
     */
    private void level(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

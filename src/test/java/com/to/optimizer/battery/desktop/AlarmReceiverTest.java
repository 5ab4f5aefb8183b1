package com.to.optimizer.battery.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.to.optimizer.battery.main.act.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Follows the reminder chain: app start starts NotificationBackgroundService, which arms an alarm
 * whose PendingIntent targets AlarmReceiver. Sending that intent makes the receiver post
 * notification 12222, which opens StartupActivity, and start the service again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private boolean reminderServiceStarted() {
        // Each getNextStartedService call removes an entry from the shadow's queue, so a later
        // call only sees services started after the earlier one.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (NotificationBackgroundService.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the reminder service and returns the alarm it armed. */
    private ShadowAlarmManager.ScheduledAlarm armReminder() {
        // startCommand runs onCreate and then onStartCommand with flags 0 and start id 1; that
        // call is what arms the alarm.
        Robolectric.buildService(NotificationBackgroundService.class).startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).getNextScheduledAlarm();
    }

    @Test
    public void appStartArmsTheReminderWhichNotifiesAndArmsTheNext() {
        assertTrue(reminderServiceStarted());
        long now = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = armReminder();
        // The time is read before the service runs, so the alarm must be at least REMIND_INTERVAL
        // past that moment.
        assertTrue(alarm.triggerAtTime >= now + NotificationBackgroundService.REMIND_INTERVAL);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Sends the saved intent directly, as the alarm going off would; idle() then delivers it
        // to AlarmReceiver.
        app.sendBroadcast(fired);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(nm).getNotification(12222);
        assertNotNull(reminder);
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("JunkCollectionActivity", open.getStringExtra("to"));
        assertEquals("notification", open.getStringExtra("from"));
        // This only sees starts made after the first check, so it proves the receiver started the
        // service again.
        assertTrue(reminderServiceStarted());
    }
}

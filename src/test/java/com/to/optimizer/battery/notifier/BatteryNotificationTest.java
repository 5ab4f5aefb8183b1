/*
 * Tests the notification with id 10002 posted by BatterySupportService. After a level broadcast it
 * must show the percent. Clicking its main area must start StartupActivity with "from" set to
 * "notification". Disabling it or destroying the service must remove it, and a newly created
 * service must post it again with the new level. level() and content() are the shared input and
 * inspection paths.
 */
package com.to.optimizer.battery.notifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.main.act.StartupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatteryNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this manager keeps posted notifications by id for getNotification.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        OrmDBHelper.forceRelease();
    }

    @Test
    public void showsPercentOpensTheAppAndComesBackAfterRestart() {
        ServiceController<BatterySupportService> service = Robolectric.buildService(BatterySupportService.class).create();
        level(57);
        View content = content();
        assertEquals("57%", ((TextView) content.findViewById(R.id.notification_percent)).getText().toString());
        // The view applied from the notification's RemoteViews carries its click action, so this
        // click starts the activity the notification targets.
        content.findViewById(R.id.notification_main).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notification", opened.getStringExtra("from"));

        // Disables and then re-enables before destroying, so the removal checked after destroy
        // comes from destroy alone.
        service.get().setNotificationEnabled(false);
        assertNull(shadowOf(manager).getNotification(10002));
        service.get().setNotificationEnabled(true);
        service.destroy();
        assertNull(shadowOf(manager).getNotification(10002));

        // A new service must post the notification again and show the level sent after it is
        // created.
        service = Robolectric.buildService(BatterySupportService.class).create();
        level(58);
        assertEquals("58%", ((TextView) content().findViewById(R.id.notification_percent)).getText().toString());
        service.destroy();
    }

    private void level(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Two seconds of looper time let the service handle the broadcast and post the
        // notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Inflates the posted notification's RemoteViews into a FrameLayout so its views can be found
     * by id. If nothing is posted under 10002, reading contentView throws NullPointerException.
     */
    private View content() {
        Notification notification = shadowOf(manager).getNotification(10002);
        return notification.contentView.apply(app, new FrameLayout(app));
    }
}

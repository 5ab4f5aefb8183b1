/*
 * Checks the battery support service. The app start queues it, and creating it seeds the mode
 * table with two rows: a prolong mode with fixed values and a user mode taken from the current
 * system settings. onBind returns the IPC stub's binder.
 */
package com.to.optimizer.battery.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.to.optimizer.battery.common.db.DaoModeBean;
import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.ipc.BatteryServiceStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BatterySupportServiceTest {

    @After
    public void tearDown() {
        OrmDBHelper.forceRelease();
    }

    @Test
    public void appStartStartsServiceThatSeedsTheTwoModes() {
        Application app = RuntimeEnvironment.getApplication();
        boolean started = false;
        // Drains every service the app start queued, because others may come before this one.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started |= BatterySupportService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(started);

        // Set before create so the user mode picks them up: brightness 102 of 255 becomes
        // lightness 40, and a timeout of 60000 ms becomes 60.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        ServiceController<BatterySupportService> service = Robolectric.buildService(BatterySupportService.class).create();

        DaoModeBean dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
        assertEquals(2, dao.getSaverModeBeanCount());
        ModeBean prolong = dao.getProlongSaverModeBean();
        // The prolong row keeps fixed values (20, 15) that ignore the settings above, and it is
        // not in use.
        assertEquals("Prolong mode", prolong.modeName);
        assertEquals(20, prolong.lightness);
        assertEquals(15, prolong.timeOut);
        assertFalse(prolong.isUsed);
        ModeBean mine = dao.getDefaultSaverModeBean();
        assertTrue(mine.isUsed);
        assertEquals(40, mine.lightness);
        assertEquals(60, mine.timeOut);

        IBinder binder = service.get().onBind(null);
        // asInterface on the service's own binder gives back an object whose asBinder is that same
        // binder, which is the in-process stub rather than a proxy.
        assertSame(binder, BatteryServiceStub.asInterface(binder).asBinder());
        service.destroy();
    }
}

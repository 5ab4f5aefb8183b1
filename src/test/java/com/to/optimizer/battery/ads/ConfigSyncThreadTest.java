/*
 * Runs under HttpTestRunner and relies on the sync the application starts on its own. Each test
 * waits with StandIn.await until the synced values appear, then checks rows in the ad table and
 * settings read through AppConfig. tearDown releases the database helper so each test opens it
 * again.
 */
package com.to.optimizer.battery.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.to.optimizer.battery.common.HttpTestRunner;
import com.to.optimizer.battery.common.StandIn;
import com.to.optimizer.battery.common.db.DaoGgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.main.act.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(HttpTestRunner.class)
public class ConfigSyncThreadTest {

    @After
    public void tearDown() {
        OrmDBHelper.forceRelease();
    }

    @Test
    public void appStartStoresAdPlacementsAndBoostWindow() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final DaoGgclBean ggcl = OrmDBHelper.getHelper().getGgclBeanDao();
        // Waits on both the boost end value and the two priority-1 rows, so neither group of
        // asserts below runs ahead of the sync.
        StandIn.await(() -> AppConfig.getBoostChargingEnd(app) == 6 && ggcl.getGgclByPriority(1).size() == 2);

        assertEquals(2, ggcl.getGgclByPriority(1).size());
        assertEquals("standin-facebook-main-native", ggcl.getTag(1, 3, 2));
        assertEquals("standin-admob-main-native", ggcl.getTag(1, 3, 3));
        // The boost_charging flag is read from the "config" preferences with false as the default,
        // so true here means the sync wrote it.
        assertTrue((Boolean) AppConfig.getPreference(app, "config", "boost_charging", Boolean.class, false));
        assertEquals(22, AppConfig.getBoostChargingStart(app));
        assertEquals(6, AppConfig.getBoostChargingEnd(app));
    }

    @Test
    public void syncedNumberIsStoredAsTheLongItsReadersReadAndTheMainScreenOpens() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final DaoGgclBean ggcl = OrmDBHelper.getHelper().getGgclBeanDao();
        StandIn.await(() -> ggcl.getGgclByPriority(1).size() == 2);

        // The synced interval for slot 1 must read back as 30000 through the long getter. The main
        // activity built afterwards must not be finishing.
        assertEquals(30000, AppConfig.getAdRequestInterval(app, 1));
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }
}

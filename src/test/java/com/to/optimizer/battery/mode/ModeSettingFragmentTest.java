/*
 * Seeds two saver modes into the database, clicks the first row of ModeSettingFragment's list and
 * confirms the dialog that opens. The confirm must close the dialog and write the prolong mode's
 * brightness and screen-off timeout into system settings. It must also move the used flag from the
 * default mode to the prolong mode.
 */
package com.to.optimizer.battery.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.db.DaoModeBean;
import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModeSettingFragmentTest {

    /**
     * OrmDBHelper keeps one shared helper. Releasing it after each test keeps the rows seeded here
     * out of later tests.
     */
    @After
    public void tearDown() {
        OrmDBHelper.forceRelease();
    }

    @Test
    public void applyingProlongModeWritesSettingsAndMarksItUsed() {
        DaoModeBean dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
        ModeBean prolong = new ModeBean();
        prolong.modeType = 0;
        // The assertions expect brightness 20 to be written as 51, which is 20 * 255 / 100 on the
        // 0–255 system scale. They expect timeout 15 to be written as 15000 ms.
        prolong.lightness = 20;
        prolong.timeOut = 15;
        prolong.modeName = "prolong";
        dao.insert(prolong);
        ModeBean mine = new ModeBean();
        mine.modeType = 1;
        // This row starts as the used one, so the test can see the flag move away from it.
        mine.isUsed = true;
        mine.lightness = 80;
        mine.timeOut = 60;
        dao.insert(mine);

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // Re-created through the no-argument constructor, as the FragmentManager does.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ModeSettingFragment()).commitNow();
        ListView list = (ListView) host.findViewById(R.id.mode_setting_list);
        // performItemClick needs a row view, so one is built from the adapter for position 0, the
        // row the assertions treat as the prolong mode.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(51, Settings.System.getInt(host.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(15000, Settings.System.getInt(host.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        assertTrue(dao.getProlongSaverModeBean().isUsed);
        assertFalse(dao.getDefaultSaverModeBean().isUsed);
    }
}

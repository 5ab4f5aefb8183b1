package com.to.optimizer.battery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.view.View;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Runs UnLockCleanActivity against a faked installed app with a running process, and uses
 * MemoryInfoShadow so that memory queries return objects. The first test checks that it kills the
 * background package and that the cancel view in its result dialog closes the screen. The second
 * inserts a GgclBean row with partner 3 and checks that the dialog shows the admob container and
 * hides the facebook one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnLockCleanActivityTest.MemoryInfoShadow.class)
public class UnLockCleanActivityTest {

    /** A device answers one MemoryInfo per pid; Robolectric's ActivityManager answers null. */
    @Implements(ActivityManager.class)
    public static class MemoryInfoShadow extends ShadowActivityManager {
        /**
         * Returns one freshly built, zero-valued MemoryInfo per pid, in pid order, so code that
         * reads each entry gets an object in place of null.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
            }
            return infos;
        }
    }

    @After
    public void tearDown() {
        // Releases the database helper so a row inserted by one test does not carry over to the
        // next.
        OrmDBHelper.forceRelease();
    }

    @Test
    public void killsRunningBackgroundAppThenAnyTapCloses() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.example.game";
        // The package is both installed and running under the same name with pid 4321, so the
        // activity finds it in the package list and in the process list.
        shadowOf(app.getPackageManager()).installPackage(game);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.example.game", 4321, new String[]{"com.example.game"})));

        UnLockCleanActivity activity = Robolectric.setupActivity(UnLockCleanActivity.class);
        // The shadow records the package last passed to killBackgroundProcesses, so this shows the
        // activity asked for com.example.game to be killed.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());

        // 1500 ms of looper time lets the delayed result dialog appear.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the cancel view then idling runs the dismissal, which must finish the activity.
        dialog.findViewById(R.id.clean_result_cancel_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDialogLoadsTheAdOfThePartnerTheDatabaseNames() {
        // The field values are as the assertions below need them; the test ties partner 3 to the
        // admob container being the one shown.
        GgclBean admob = new GgclBean();
        admob.key = "1033";
        admob.position = 10;
        admob.style = 3;
        admob.partner = 3;
        OrmDBHelper.getHelper().getGgclBeanDao().insert(admob);

        Robolectric.setupActivity(UnLockCleanActivity.class);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // A second idle runs work the dialog posted while it was being shown, such as filling its
        // ad containers.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clean_admob_ad_container).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.clean_facebook_ad_container).getVisibility());
    }
}

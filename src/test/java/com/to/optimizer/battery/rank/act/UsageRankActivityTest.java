/*
 * Tests the usage rank page hosted in MainActivity. setUsageAccess sets the shadow AppOpsManager
 * mode of the usage-stats op for this app's own uid and package. seed installs a package and gives
 * it one daily usage entry spanning the past hour. With access allowed, the rank fragment fills
 * its adapter on its own time, so the test polls it. With access ignored, MainActivity opens
 * DialogActivity, whose label click must open the system usage access settings.
 */
package com.to.optimizer.battery.rank.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.main.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

@RunWith(RobolectricTestRunner.class)
public class UsageRankActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is keyed by the op string, this process's uid and the app's package, so the
        // check the app runs for itself sees it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private void seed(String pkg, long foregroundMillis) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // now is read on each call; the entry runs from one hour before now to now, which keeps it
        // inside a daily query window.
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Total foreground time is the only figure that differs between packages, so it alone
        // decides the ranking order.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now - 3600000).setLastTimeStamp(now)
                .setTotalTimeInForeground(foregroundMillis).build());
    }

    @Test
    public void rankTabListsSeededUsageHighestFirst() throws InterruptedException {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        seed("com.example.mail", 600000);
        seed("com.example.video", 3600000);
        seed("com.example.maps", 1800000);
        // Only one second of foreground time; the assertions expect three rows, so this package is
        // left out of the ranking.
        seed("com.example.rare", 1000);

        // The "to" extra makes MainActivity open on the rank page.
        MainActivity host = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("to", "UsageRankActivity")).setup().get();
        UsageRankActivity rank = (UsageRankActivity) host.getSupportFragmentManager().findFragmentById(R.id.main_page_rank);
        // The same polling pattern: up to 50 rounds of a 100 ms real sleep and a looper drain,
        // ending as soon as the adapter has rows.
        for (int i = 0; i < 50 && rank.adapter.getCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loading view must be gone once rows are shown.
        assertEquals(View.GONE, rank.loadingView.getVisibility());
        assertEquals(3, rank.adapter.getCount());
        // Descending foreground time: video 3600000 ms, then maps 1800000 ms, then mail 600000 ms.
        assertEquals("com.example.video", rank.adapter.getItem(0).getPackageName());
        assertEquals("com.example.maps", rank.adapter.getItem(1).getPackageName());
        assertEquals("com.example.mail", rank.adapter.getItem(2).getPackageName());
    }

    @Test
    public void withoutUsageAccessTheDialogLeadsToTheSettings() {
        // MODE_IGNORED makes usage access read as not granted.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        MainActivity host = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("to", "UsageRankActivity")).setup().get();
        Intent dialog = shadowOf(host).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog is built from the intent the host started, so it receives the same extras.
        DialogActivity choice = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
        choice.findViewById(R.id.label).performClick();
        // Runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The next started activity must carry the usage access settings action.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
    }
}

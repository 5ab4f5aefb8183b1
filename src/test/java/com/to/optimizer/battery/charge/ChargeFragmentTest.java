/*
 * Checks the charge screen. A ChargeFragment inside a bare FragmentActivity shows the sticky
 * battery state, then responds to the countdown and stop broadcasts. A second test opens
 * MainActivity on the charge tab through the "to" extra and taps back to the main tab.
 */
package com.to.optimizer.battery.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.main.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeFragmentTest {

    @Test
    public void showsBatteryStateAndTrickleCountdown() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views exist before the broadcasts below
        // are sent.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ChargeFragment()).commitNow();

        // Charging on AC at level 60; the three texts below show the level, the status and the
        // plug type.
        host.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 60)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60%", text(host, R.id.cd_text));
        assertEquals("Charging", text(host, R.id.cd_status_txt));
        assertEquals("AC", text(host, R.id.cd_charging));

        // A countdown of 7 is shown padded to two digits, as "07".
        host.sendBroadcast(new Intent("update_countdown_action").putExtra("countdown_extra", 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07", text(host, R.id.cd_minutes_after));

        // The stop broadcast hides the countdown view cd_time.
        host.sendBroadcast(new Intent("stop_trickle_action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, host.findViewById(R.id.cd_time).getVisibility());
    }

    @Test
    public void tappingTheChargeTabReturnsToTheMainTab() {
        // The "to" extra "ChargeFragment" opens the main activity on the charge tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("to", "ChargeFragment")).setup().get();
        // Clicking the charge tab's root goes back to the main tab without finishing the activity.
        main.findViewById(R.id.charging_root_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_page_main).getVisibility());
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}

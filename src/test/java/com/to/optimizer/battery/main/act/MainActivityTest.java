/*
 * Checks how the "to" extra of MainActivity's launch intent picks the page shown at start. Back
 * from the mode page must return to the main page, not close the activity. Each case builds a
 * fresh activity through start(), so the two halves share nothing on screen. Pages are checked by
 * the visibility of their containers and by the fragment type each container holds.
 */
package com.to.optimizer.battery.main.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.charge.ChargeFragment;
import com.to.optimizer.battery.mode.ModeSettingFragment;
import com.to.optimizer.battery.mode.SmartSaverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the full create, start and resume lifecycle on a new MainActivity whose intent carries
     * the given "to" value.
     */
    private MainActivity start(String to) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", to);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void toExtraSelectsTheTabAndBackReturnsToTheMainScreen() {
        MainActivity activity = start("SmartSaverFragment");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_page_mode).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_smart) instanceof SmartSaverFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_modes) instanceof ModeSettingFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.main_page_main).getVisibility());

        // Back from the mode page swaps visibility back to main_page_main. If back were handled as
        // an exit, isFinishing would turn true here.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_page_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_page_mode).getVisibility());
        assertFalse(activity.isFinishing());

        // The value "ChargeActivity" opens the charge page, which hosts a ChargeFragment, and
        // leaves the mode page hidden.
        activity = start("ChargeActivity");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_page_charge).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_page_mode).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_charge) instanceof ChargeFragment);
    }
}

/*
 * Tests AppCleanActivity's prompt for a removed app. confirmPrompt() launches the activity with
 * the package extras, checks the dialog title and confirms the dialog. One test then checks the
 * result text, the visible ad container and that closing finishes the activity. The other checks
 * that the ad is replaced on resume once the request interval has passed.
 */
package com.to.optimizer.battery.more.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.to.optimizer.battery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppCleanActivityTest {

    /**
     * Set by confirmPrompt(), so tests read it only after calling that.
     */
    private ActivityController<AppCleanActivity> controller;

    /** Opens the prompt for a removed app and confirms it; the result view loads an ad. */
    private Dialog confirmPrompt() {
        // isinstall "0" selects the wording for a package that is not installed, which the title's
        // ending is checked against.
        Intent intent = new Intent().putExtra("packagename", "com.example.gone").putExtra("isinstall", "0");
        controller = Robolectric.buildActivity(AppCleanActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.alter_title)).getText().toString();
        assertTrue(title.contains("com.example.gone"));
        assertTrue(title.endsWith(controller.get().getString(R.string.dialog_tips_clean_tips_not_installed)));
        dialog.findViewById(R.id.submit_btn).performClick();
        // Idling lets the work posted by the confirm, including the ad load, finish before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmedPromptShowsTheResultWithAnAd() {
        Dialog dialog = confirmPrompt();
        String result = ((TextView) dialog.findViewById(R.id.alter_innertextv)).getText().toString();
        assertTrue(result.contains("com.example.gone"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_tips_ad_container_fb).getVisibility());

        // Clicking alter_innervi must end the flow by finishing the activity.
        dialog.findViewById(R.id.alter_innervi).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void adReloadsOnResumeOnceTheIntervalHasPassed() throws InterruptedException {
        // Stores 1 as the ad request interval. The 1100 ms real-time sleep between pause and
        // resume is meant to outlast it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putLong("ad_req_interval_key1", 1).commit();
        confirmPrompt();
        Object firstAd = controller.get().loadedAd;
        assertNotNull(firstAd);
        controller.pause();
        Thread.sleep(1100);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame requires a new ad object, not the same one kept from the first load.
        assertNotSame(firstAd, controller.get().loadedAd);
    }
}

/*
 * Tests MoreActivity's rows. The test object subscribes to EventBus to capture ToggleState posts.
 * The notification switch must post one disabled state, and the unlock switch must clear local
 * unlock. The about row must open AboutUsActivity and the back row must finish the activity.
 */
package com.to.optimizer.battery.more.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.settings.ToggleState;
import com.to.optimizer.battery.common.util.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * Collects every ToggleState posted while this object is registered.
     */
    private final List<ToggleState> posted = new ArrayList<ToggleState>();

    @Subscribe
    public void onToggle(ToggleState state) {
        posted.add(state);
    }

    @Test
    public void switchesApplyTheSettings() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Registers after setup so posts made during creation are not counted. finally unregisters
        // from the process-wide default bus even if a click throws.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.more_notification).performClick();
            activity.findViewById(R.id.more_unlock).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one post is expected across both clicks: the disabled state from the
        // notification switch.
        assertEquals(1, posted.size());
        assertFalse(posted.get(0).getEnabled());
        assertFalse(AppConfig.isLocalUnlocked(activity));
        activity.findViewById(R.id.more_about).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.more_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

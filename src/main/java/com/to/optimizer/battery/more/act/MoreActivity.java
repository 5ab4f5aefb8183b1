/*
 * Builds the settings screen from stored values, then reacts to each tap on its own. The three
 * check boxes get their initial state from ChargePrefs and AppConfig. The taps post an event,
 * write AppConfig, or add or remove the shortcut. The remaining rows start another activity or
 * close this one. No state is kept between taps except the three box references.
 */
package com.to.optimizer.battery.more.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.StatusBarActivity;
import com.to.optimizer.battery.common.settings.ToggleState;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.ChargePrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings. Each switch shows the stored state and applies a change at once: the battery
 * notification (handed to the support service as a ToggleState event), the clean prompt after
 * unlocking and the launcher shortcut; the privacy policy opens in the browser, About shows the
 * version.
 */
public class MoreActivity extends StatusBarActivity implements View.OnClickListener {
    private CheckBox notificationBox;
    private CheckBox unlockBox;
    private CheckBox shortcutBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        notificationBox = (CheckBox) findViewById(R.id.more_notification);
        unlockBox = (CheckBox) findViewById(R.id.more_unlock);
        shortcutBox = (CheckBox) findViewById(R.id.more_shortcut);
        // Reads the "notification" key of ChargePrefs and shows it checked when the key was never
        // set. This class never writes that key itself: a tap only posts the event.
        notificationBox.setChecked(ChargePrefs.getPrefs(this).getBoolean("notification", true));
        unlockBox.setChecked(AppConfig.isLocalUnlocked(this));
        shortcutBox.setChecked(AppConfig.isShortcutReady(this));
        // CompoundButton toggles its checked state before it calls the click listener, so
        // isChecked() inside onClick already gives the new state.
        notificationBox.setOnClickListener(this);
        unlockBox.setOnClickListener(this);
        shortcutBox.setOnClickListener(this);
        findViewById(R.id.more_policy).setOnClickListener(this);
        findViewById(R.id.more_about).setOnClickListener(this);
        findViewById(R.id.more_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_notification:
                // A new event is built on each tap and carries the state the box has just switched
                // to. Checking and unchecking in a row posts two events, true then false.
                ToggleState state = new ToggleState();
                state.setEnabled(notificationBox.isChecked());
                EventBus.getDefault().post(state);
                break;
            case R.id.more_unlock:
                AppConfig.setLocalUnlockState(this, unlockBox.isChecked());
                break;
            case R.id.more_shortcut:
                // The box state picks the action: checked adds the launcher shortcut, unchecked
                // removes it. Nothing here compares against AppConfig.isShortcutReady first.
                if (shortcutBox.isChecked()) {
                    AppConfig.ensureShortcut(this);
                } else {
                    AppConfig.removeShortcut(this);
                }
                break;
            case R.id.more_policy:
                // ACTION_VIEW with the policy URI lets the system choose an app that can show it.
                startActivity(new Intent(Intent.ACTION_VIEW, AppConfig.getPrivacyPolicyUri(this)));
                break;
            case R.id.more_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.more_back:
                finish();
                break;
            default:
                break;
        }
    }
}

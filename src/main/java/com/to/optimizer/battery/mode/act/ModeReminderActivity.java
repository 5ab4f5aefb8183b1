/*
 * Looks up the offered mode by the mode_id extra and closes at once if none is found. Otherwise it
 * fills the prompt with the condition extra and the mode's name. Both buttons close the dialog,
 * but only OK rewrites the isUsed flag of every stored mode and applies the chosen mode's
 * settings.
 */
package com.to.optimizer.battery.mode.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.db.DaoModeBean;
import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.mode.ModeSettingFragment;

import java.util.List;

/**
 * Dialog SmartModeManager opens when the level reaches a threshold: offers the mode mode_id in
 * place of current_mode_id. Confirming marks it the one mode in use and applies it to the device
 * as the mode list does.
 */
public class ModeReminderActivity extends BaseActivity implements View.OnClickListener {
    private ModeBean mode;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mode_reminder);
        // A missing extra reads as id 0 and is looked up like any other id.
        mode = OrmDBHelper.getHelper().getSaverModeBeanDao()
                .getSaverModeBeanById(getIntent().getLongExtra("mode_id", 0));
        if (mode == null) {
            finish();
            return;
        }
        String condition = getIntent().getStringExtra("condition");
        ((TextView) findViewById(R.id.reminder_text))
                .setText(getString(R.string.mode_reminder_text, condition, mode.modeName));
        findViewById(R.id.dialog_ok).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_ok) {
            DaoModeBean dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
            List<ModeBean> modes = dao.getSaverModeBeanList();
            if (modes != null) {
                for (ModeBean bean : modes) {
                    // Flags the offered mode and clears every other mode, matching by key.
                    bean.isUsed = bean.key == mode.key;
                }
                // The whole list is written back in one insert call.
                dao.insert(modes);
            }
            // The settings are applied even when the mode list comes back null.
            ModeSettingFragment.applySettings(this, mode);
        }
        finish();
    }
}

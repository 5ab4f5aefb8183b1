package com.to.optimizer.battery.more.act;

import android.content.DialogInterface;

/**
 * Closes the activity when the prompt dialog goes away.
 */
class PromptDismissListener implements DialogInterface.OnDismissListener {

    final AppCleanActivity activity;

    PromptDismissListener(AppCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}

package com.to.optimizer.battery.more.act;

import android.content.DialogInterface;

/**
 * Closes the activity when the result dialog goes away.
 */
class ResultDismissListener implements DialogInterface.OnDismissListener {

    final AppCleanActivity activity;

    ResultDismissListener(AppCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}

/*
 * Dismissing the clean dialog, by a button or an outside touch, calls onBackPressed on
 * UnLockCleanActivity.
 */
package com.to.optimizer.battery.lock;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final UnLockCleanActivity activity;
    DialogDismissListener(UnLockCleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.onBackPressed();
    }
}

/*
 * Runnable posted by the splash icon animation; unless the activity is finishing, it hides the
 * splash container and shows the clean dialog.
 */
package com.to.optimizer.battery.lock;

import android.view.View;

class DelayedDialogRunnable implements Runnable{

    final UnLockCleanActivity activity;
    DelayedDialogRunnable(UnLockCleanActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.splashContainer.setVisibility(View.INVISIBLE);
            activity.showCleanDialog();
        }
    }
}

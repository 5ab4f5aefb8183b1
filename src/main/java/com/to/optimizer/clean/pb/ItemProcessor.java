package com.to.optimizer.clean.pb;

import android.os.Handler;

import com.to.optimizer.clean.common.model.AppItem;

/**
 * Runs on its own thread, started by startBoost.
 */
class ItemProcessor implements Runnable {
    final PBActivity activity;

    ItemProcessor(PBActivity act) {
        this.activity = act;
    }

    public void processItems() {
        // Enabled visible entries clear the clipboard. Other enabled entries go into resultItems.
        // Disabled entries are skipped.
        for (int i = 0; i < activity.displayItems.size(); i++) {
            if (activity.displayItems.get(i).enabled) {
                if (activity.displayItems.get(i).visible) {
                    activity.clearClipboard();
                } else {
                    AppItem item = activity.displayItems.get(i);
                    activity.resultItems.add(item);
                }
            }
        }

        int processed = 0;
        // Posts one progress step per item, 300 ms apart, and stops early once the activity is
        // finishing. With no collected items the gauge is still run to 100, so the result page
        // opens.
        if (activity.resultItems.isEmpty()) {
            new Handler(activity.getMainLooper()).post(new ProgressCompleter(activity));
        }
        for (; processed < activity.resultItems.size(); processed++) {
            final AppItem item = activity.resultItems.get(processed);

            if (activity.isFinishing()) {
                break;
            }

            new Handler(activity.getMainLooper()).post(new ProgressUpdater(this, item, processed));

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        processItems();
    }
}

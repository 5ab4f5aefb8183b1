/*
 * Runs one boost step on the main looper, adding the item's icon as a particle and animating the
 * gauge to the truncated share done: index 2 of 7 gives 3 / 7 * 100 = 42, and index 6 gives 100.
 * Skipped once the activity is finishing or progressView is null.
 */
package com.to.optimizer.clean.pb;

import com.to.optimizer.clean.common.model.AppItem;

class ProgressUpdater implements Runnable {
    final ItemProcessor worker;
    private final AppItem item;
    private final int index;

    ProgressUpdater(ItemProcessor worker, AppItem item, int index) {
        this.worker = worker;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        if (!worker.activity.isFinishing() && worker.activity.progressView != null) {
            worker.activity.progressView.addParticle(worker.activity.loadAppIcon(item.packageName));
            int totalItems = worker.activity.resultItems.size();
            int completedPercent = (int) (((float) (index + 1) / (float) totalItems) * 100.0F);
            worker.activity.progressView.animateProgress(completedPercent);
        }
    }
}

/*
 * Fetches the news string on a worker thread and stores it in the activity's newsData; on any
 * exception it prints the trace and newsData stays as it was.
 */
package com.to.optimizer.battery.cool.act;

import com.to.optimizer.battery.common.SharedValues;

class NewsFetchTask implements Runnable{
    final CoolActivity activity;

    NewsFetchTask(CoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.newsData = activity.newsService.fetchString(SharedValues.newsQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

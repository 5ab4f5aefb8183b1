package com.to.optimizer.battery.main.act;

import android.os.Message;

/**
 * Counts running apps and posts the total to the UI handler as message 18.
 */
class ItemCountNotifier implements Runnable {
    final MainFragment activity;

    ItemCountNotifier(MainFragment fragment) {
        activity = fragment;
    }

    public void run() {
        // Message.obtain reuses a pooled message.
        Message message = Message.obtain();
        message.what = 18;
        message.obj = Integer.valueOf(this.activity.collectRunningApps().size());
        // With no handler the count is computed and then dropped.
        if (this.activity.uiHandler != null) {
            this.activity.uiHandler.sendMessage(message);
        }
    }

}

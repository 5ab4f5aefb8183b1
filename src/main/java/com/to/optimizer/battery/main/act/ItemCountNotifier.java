/*
 * Counts the fragment's running apps and posts that count as message 18 to the fragment's UI
 * handler; if the handler is null, nothing is sent.
 */
package com.to.optimizer.battery.main.act;

import android.os.Message;

class ItemCountNotifier implements Runnable {
    final MainFragment fragment;

    ItemCountNotifier(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Message message = Message.obtain();
        message.what = 18;
        message.obj = Integer.valueOf(this.fragment.collectRunningApps().size());
        if (this.fragment.uiHandler != null) {
            this.fragment.uiHandler.sendMessage(message);
        }
    }

}

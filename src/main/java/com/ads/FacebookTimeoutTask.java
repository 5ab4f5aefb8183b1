/*
 * Runs six seconds after a Facebook load. It sends PostDelayed only when no result arrived and it
 * is still the loader's latest timeoutTask.
 */
package com.ads;

/**
 * facebook等待超时事件处理任务
 */
class FacebookTimeoutTask implements Runnable {
    final InterstitialLoader owner;

    FacebookTimeoutTask(InterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!owner.callbackDone && owner.timeoutTask == this) {
            owner.timedOut = true;
            owner.notifyFacebookEvent(FacebookEvent.PostDelayed);
        }
    }
}

/*
 * Runs six seconds after an AdMob load. If no result arrived and no newer load has replaced it, it
 * marks the load timed out and sends PostDelayed.
 */
package com.ads;

class AdmobTimeoutTask implements Runnable {
    final InterstitialLoader owner;

    AdmobTimeoutTask(InterstitialLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!owner.callbackDone && owner.timeoutTask == this) {
            owner.timedOut = true;
            owner.notifyAdmobEvent(AdmobEvent.PostDelayed);
        }
    }
}

/*
 * Runnable that CleanLocalService.onCreate starts on its own thread, holding two references to
 * that service.
 */
package com.to.optimizer.clean.common;

class IdleRunnable implements Runnable {
    final CleanLocalService outer;
    public CleanLocalService service;

    IdleRunnable(CleanLocalService outer, CleanLocalService service) {
        this.outer = outer;
        this.service = service;
    }

    @Override
    public final void run() {
    }
}

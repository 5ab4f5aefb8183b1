/*
 * Runs a ScanSession's finish step and then closes the session, in that order.
 */
package com.to.optimizer.clean.jc.keyword;

final class ScanFinishTask implements Runnable {
   final ScanSession session;

   ScanFinishTask(ScanSession session) {
      this.session = session;
   }

   @Override
   public final void run() {
      this.session.finish();
      this.session.close();
   }
}

package com.to.optimizer.clean.jc.keyword;

final class ScanStartTask implements Runnable {
   final ScanSession session;

   ScanStartTask(ScanSession session) {
      this.session = session;
   }

   @Override
   public final void run() {
      // These steps run in this fixed order on one thread. Results are published only after
      // finishScan.
      ScanSession.prepare(this.session);
      this.session.scan();
      ScanSession.finishScan(this.session);
      ScanSession.publishResults(this.session);
      ScanSession.cleanup(this.session);
   }
}

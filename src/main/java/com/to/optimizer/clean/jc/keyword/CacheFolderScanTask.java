/*
 * Runs one cache-folder pass of a ScanSession on the calling thread: it queues folders, scans,
 * finishes, publishes results, then ends the pass, strictly in that order.
 */
package com.to.optimizer.clean.jc.keyword;

final class CacheFolderScanTask implements Runnable {
   final ScanSession session;

   CacheFolderScanTask(ScanSession session) {
      this.session = session;
   }

   @Override
   public final void run() {
      ScanSession.queueCacheFolders(this.session);
      this.session.scan();
      ScanSession.finishScan(this.session);
      ScanSession.publishResults(this.session);
      ScanSession.endCacheFolderScan(this.session);
   }
}

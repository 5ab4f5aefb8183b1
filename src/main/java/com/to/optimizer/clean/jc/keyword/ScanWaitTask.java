/*
 * Collects package cache sizes for a ScanSession and waits until every callback has arrived, the
 * session stops, or 30 seconds pass since it started. It then reports the total once.
 */
package com.to.optimizer.clean.jc.keyword;

import com.to.optimizer.clean.common.event.ScanPartDoneEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

final class ScanWaitTask implements Runnable {
   final ScanSession session;

   ScanWaitTask(ScanSession session) {
      this.session = session;
   }

   @Override
   public final void run() {
      // A fresh synchronized list is made because the size callbacks add items to it from other
      // threads.
      this.session.results = Collections.synchronizedList(new ArrayList());
      ScanSession.requestPackageSizes(this.session);

      // wait for all targets, a stop, or a 30 second timeout
      while(this.session.completed < this.session.targets.size() && !this.session.stopped && System.currentTimeMillis() - this.session.startedAt <= 30000L) {
         try {
            Thread.sleep(50L);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // The finished flag makes sure the total is reported only once. Stopping the session here
      // also makes late callbacks skip adding items.
      if(!this.session.finished) {
         this.session.finished = true;
         this.session.stopped = true;
         ScanSession.reportTotal(this.session, this.session.totalSize);
         if(this.session.mode == ScanSession.FULL_MODE && !this.session.quiet) {
            EventBus.getDefault().post(new ScanPartDoneEvent(5));
         }
      }
   }
}

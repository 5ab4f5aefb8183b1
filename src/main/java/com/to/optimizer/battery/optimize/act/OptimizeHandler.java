/*
 * Drives the optimize screen through numbered messages. Message 2 appends the optimize-items group
 * to processList and then sends 1. Message 1 builds the adapter over that list, attaches it to the
 * list view, and then refreshes or opens the finish page. Message 3 marks the run cancelled and
 * shows the result, 4 animates the adapter from its last item, and 5 opens the finish page.
 */
package com.to.optimizer.battery.optimize.act;

import android.os.Handler;
import android.os.Message;

import com.to.optimizer.battery.common.model.DefaultObserverList;
import com.to.optimizer.battery.common.model.ListItem;
import com.to.optimizer.battery.common.model.StatusItem;
import com.to.optimizer.battery.common.model.ValueHolder;
import com.to.optimizer.battery.optimize.BatteryOptimizeAdapter;

import java.util.List;

class OptimizeHandler extends Handler {
  final OptimizeActivity activity;

  OptimizeHandler(OptimizeActivity optimizeActivity) {
    super();
    this.activity = optimizeActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    // Every message is dropped once the activity is finishing, so no views are touched after that.
    if (!this.activity.isFinishing()) {
      switch (msg.what) {
        case 1:
          // A new adapter is built on each message 1 and shares processList, the data source and
          // this handler with the activity.
          this.activity.taskProvider =
              new BatteryOptimizeAdapter(this.activity, this.activity.processList,
                  this.activity.batteryDataSource, this.activity.handler);
          this.activity.taskProvider.setListener(this.activity.serviceCallback);
          this.activity.listView.setAdapter(this.activity.taskProvider);
          this.activity.taskProvider.notifyDataSetChanged();
          // The view is refreshed only when the adapter has items and processList is non-empty.
          // Every other case ends on the finish page.
          if (!this.activity.taskProvider.isItemListEmpty()) {
            if (this.activity.processList == null || this.activity.processList.size() == 0) {
              this.activity.openFinishPage();
              return;
            } else {
              try {
                this.activity.refreshView();
                return;
              } catch (Exception e) {
                e.printStackTrace();
                return;
              }
            }
          }
          this.activity.openFinishPage();
          return;
        case 2:
          // Items come from buildOptimizeItems. Each ListItem gets its own holder after a status
          // item set to 1.
          List<ListItem> runningItems = this.activity.buildOptimizeItems();
          if (runningItems != null && runningItems.size() > 0) {
            DefaultObserverList observerList = new DefaultObserverList();

            StatusItem statusItem = new StatusItem();
            observerList.addItem(statusItem);
            statusItem.status = 1;

            for (ListItem item : runningItems) {
              ValueHolder<ListItem> itemHolder = new ValueHolder<ListItem>();
              itemHolder.setValue(item);
              observerList.addItem(itemHolder);
            }
            // processList must already exist, which LoadItemsTask ensures by assigning it before
            // sending message 2.
            this.activity.processList.add(observerList);
          }
          // Message 1 is always sent next, so the adapter is built even when no items were added.
          this.activity.handler.sendEmptyMessage(1);
          return;
        case 3:
          // Cancelling sets silentMode, readyToShow and cancelled before showResult, which may
          // read them.
          this.activity.silentMode = true;
          this.activity.readyToShow = true;
          this.activity.cancelled = true;
          this.activity.showResult();
          return;
        case 4:
          // This uses the adapter from the last message 1, so message 4 must not arrive before
          // one.
          this.activity.taskProvider.animateFromLast(this.activity.handler);
          return;
        case 5:
          this.activity.openFinishPage();
          return;
        default:
          return;
      }
    }
  }
}

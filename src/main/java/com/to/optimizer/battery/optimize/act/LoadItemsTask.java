/*
 * Rebuilds the activity's processList with one group of running apps, then hands off to the
 * handler. The group holds a status item set to 0 followed by a holder for a ListItem that carries
 * the collected apps. Message 2 then makes OptimizeHandler append the optimize-items group to this
 * same list and build the adapter.
 */
package com.to.optimizer.battery.optimize.act;

import com.to.optimizer.battery.common.model.DefaultObserverList;
import com.to.optimizer.battery.common.model.DetailInfo;
import com.to.optimizer.battery.common.model.ListItem;
import com.to.optimizer.battery.common.model.StatusItem;
import com.to.optimizer.battery.common.model.ValueHolder;

import java.util.ArrayList;
import java.util.List;

class LoadItemsTask implements Runnable {
  final OptimizeActivity activity;

  LoadItemsTask(OptimizeActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    // A fresh list replaces any earlier groups on each run. OptimizeHandler's message 2 later adds
    // to this instance, so it must be assigned before that message is sent.
    this.activity.processList = new ArrayList<>();
    List<DetailInfo> runningItems = this.activity.collectRunningApps();

    // With no running apps, no group is added and processList stays empty, but the handler is
    // still signalled.
    if ((runningItems != null) && (runningItems.size() > 0)) {
      DefaultObserverList observerList = new DefaultObserverList();
      StatusItem statusItem = new StatusItem();
      statusItem.status = 0;
      observerList.addItem(statusItem);

      ListItem item = new ListItem();
      // The count starts at 0 for a new list.
      item.count = 0;
      item.items = runningItems;
      ValueHolder<ListItem> itemHolder = new ValueHolder<ListItem>();
      itemHolder.setValue(item);
      observerList.addItem(itemHolder);
      this.activity.processList.add(observerList);
    }
    // Without a handler the task only rebuilds the list and nothing is shown.
    if (this.activity.handler != null) {
      this.activity.handler.sendEmptyMessage(2);
    }
  }
}

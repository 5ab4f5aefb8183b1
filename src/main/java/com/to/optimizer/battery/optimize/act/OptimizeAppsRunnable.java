/*
 * The adapter's first item is expected to hold a ListItem. If its count is 0 and it has apps,
 * their package names are saved as a record and stopping begins with killNextApp. Every path first
 * calls saveOptimizeDate.
 */
package com.to.optimizer.battery.optimize.act;

import com.to.optimizer.battery.common.model.DetailInfo;
import com.to.optimizer.battery.common.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts stopping the apps of the adapter's first item, or goes on to the next step.
 */
class OptimizeAppsRunnable implements Runnable {
  final OptimizeActivity target;

  OptimizeAppsRunnable(OptimizeActivity target) {
    this.target = target;
  }

  @Override
  public void run() {
    // A missing first item or a nonzero count skips stopping and goes straight to the next step.
    if ((this.target.adapter.getItem(0) != null) && (
        ((ListItem) this.target.adapter.getItem(0).getValue()).count == 0)) {
      List<DetailInfo> needAddDetailInfos =
          ((ListItem) this.target.adapter.getItem(0).getValue()).items;
      // An empty app list is treated the same as having nothing to stop.
      if (needAddDetailInfos.size() <= 0) {
        this.target.saveOptimizeDate();
        this.target.optimizeNext();
        return;
      }
      // Package names are collected in list order and passed to saveRecord before killNextApp
      // starts.
      List<String> numItems = new ArrayList<String>();
      for (DetailInfo needAddDetailInfo : needAddDetailInfos) {
        numItems.add(needAddDetailInfo.packageName);
      }
      this.target.saveOptimizeDate();
      this.target.saveRecord(numItems);
      this.target.killNextApp();
    } else {
      this.target.saveOptimizeDate();
      this.target.optimizeNext();
    }
  }
}

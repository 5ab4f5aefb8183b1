package com.to.optimizer.battery.optimize.act;

import com.to.optimizer.battery.common.model.DetailInfo;
import com.to.optimizer.battery.common.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as OptimizeAppsRunnable: stop the first item's apps or go on to the next step.
 */
class OptimizeAppsRunnableAlt implements Runnable {
  final OptimizeActivity activity;
  final OptimizeActivity target;

  OptimizeAppsRunnableAlt(OptimizeActivity activity, OptimizeActivity target) {
    this.activity = activity;
    this.target = target;
  }

  @Override
  public void run() {
    // Needs a first item with count 0 and at least one app. Otherwise only the date is saved and
    // optimizeNext runs.
    if ((this.target.adapter.getItem(0) != null) && (
        ((ListItem) this.target.adapter.getItem(0).getValue()).count == 0)) {
      List<DetailInfo> needAddDetailInfos =
          ((ListItem) this.target.adapter.getItem(0).getValue()).items;
      if (needAddDetailInfos.size() <= 0) {
        this.target.saveOptimizeDate();
        this.target.optimizeNext();
        return;
      }
      List<String> numItems = new ArrayList<String>();
      for (DetailInfo needAddDetailInfo : needAddDetailInfos) {
        numItems.add(needAddDetailInfo.packageName);
      }
      // The date and the package list are saved before killNextApp begins.
      this.target.saveOptimizeDate();
      this.target.saveRecord(numItems);
      this.target.killNextApp();
    } else {
      this.target.saveOptimizeDate();
      this.target.optimizeNext();
    }
  }
}

/*
 * Loads the news query string from the activity's cache into newsData.
 */
package com.to.optimizer.battery.optimize.act;

import com.to.optimizer.battery.common.SharedValues;

class ResultLoader implements Runnable {
  final OptimizeActivity activity;

  ResultLoader(OptimizeActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      // Any exception is printed and newsData keeps its previous value.
      this.activity.newsData = activity.cache.fetchString(SharedValues.newsQuery);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
  }
}

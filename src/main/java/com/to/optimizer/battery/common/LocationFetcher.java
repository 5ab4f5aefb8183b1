/*
 * Background thread that GETs a JSON location document from ipinfo.io and, when the reply is
 * non-empty, stores its raw text under location_info in the config preferences; any failure leaves
 * the stored value unchanged.
 */
package com.to.optimizer.battery.common;

import com.to.optimizer.battery.common.util.AppConfig;

class LocationFetcher
  extends Thread
{
  final SupportServiceLauncher owner;
  
  LocationFetcher(SupportServiceLauncher launcher)
  {
    this.owner = launcher;
  }
  
  @Override
  public void run()
  {
    try
    {
      HttpRequest request = new HttpRequest(this.owner.context, "http://ipinfo.io/json", null);
      String response = request.getText();
      if ((response != null) && (response.length() > 0)) {
        AppConfig.setPreference(this.owner.context, "config", "location_info", response);
      }
      return;
    }
    catch (Exception e) {}
  }
}

/*
 * Stand-in for the Mobvista SDK's Campaign (com.mobvista.msdk.out.Campaign): one plain ad built
 * from the unit id. It has no image URLs, as nothing is fetched.
 */
package com.mobvista.msdk.out;

public class Campaign {

    private final String appName;
    private final String appDesc;
    private final String adCall;

    Campaign(String unitId, int number) {
        this.appName = "Ad " + unitId + (number > 0 ? " #" + (number + 1) : "");
        this.appDesc = "A plain ad for unit " + unitId;
        this.adCall = "Install";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }
}

/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): it adds the
 * screen name to each hit, writes the hit to the log and keeps it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final String trackingId;
    private final int dispatchPeriod;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;
    /**
     * These three switches are stored only for the log line of send; in the SDK they turn on ad-id
     * collection, screen hits sent for each activity and reports of uncaught exceptions.
     */
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;
    private boolean exceptionReporting;

    Tracker(String trackingId, int dispatchPeriod) {
        this.trackingId = trackingId;
        this.dispatchPeriod = dispatchPeriod;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        this.advertisingIdCollection = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        this.autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        this.exceptionReporting = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        hit.put("&tid", trackingId);
        if (screenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
        Log.i(TAG, "hit " + hit + " (dispatch every " + dispatchPeriod + " s; adid " + advertisingIdCollection
                + ", auto " + autoActivityTracking + ", exceptions " + exceptionReporting + ")");
    }
}

/*
 * Stand-in for the mobile analytics SDK agent that the app reports page views, sessions and
 * counted events to (called as com.analytics.agent, com.stats.analytics, com.analytics.sdk,
 * com.stats.agent, com.event.analytics and the obfuscated com.e.a.b). No server is reachable, so
 * each call is written to the log and kept in memory.
 */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";
    private static final int MAX_KEPT = 500;

    private static final List<String> events = new ArrayList<String>();
    private static final Map<String, Map<String, String>> lastParams = new HashMap<String, Map<String, String>>();
    private static final Map<String, Long> pageStarts = new LinkedHashMap<String, Long>();

    private AnalyticsAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> params) {
        Map<String, String> copy = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        if (events.size() == MAX_KEPT) {
            events.remove(0);
        }
        events.add(eventId);
        lastParams.put(eventId, copy);
        Log.i(TAG, "event " + eventId + " " + copy + " from " + name(context));
    }

    public static void logEvent(Context context, String eventId, HashMap<String, String> params) {
        onEvent(context, eventId, params);
    }

    public static synchronized void onPageStart(String page) {
        pageStarts.put(page, System.currentTimeMillis());
        Log.i(TAG, "page start " + page);
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        long millis = start == null ? 0 : System.currentTimeMillis() - start;
        Log.i(TAG, "page end " + page + " after " + millis + " ms");
    }

    public static synchronized void onResume(Context context) {
        Log.i(TAG, "resume " + name(context));
    }

    public static synchronized void onPause(Context context) {
        Log.i(TAG, "pause " + name(context));
    }

    /** A launch reported by a background service. */
    public static synchronized void reportLaunch(Context context) {
        Log.i(TAG, "launch " + name(context));
    }

    /** Called before the app kills its own process: closes the open pages and the session. */
    public static synchronized void onKillProcess(Context context) {
        for (String page : new ArrayList<String>(pageStarts.keySet())) {
            onPageEnd(page);
        }
        Log.i(TAG, "kill process " + name(context) + ", " + events.size() + " events kept");
    }

    /** Parameters of the last report of an event, or null. */
    public static synchronized Map<String, String> getLastParams(String eventId) {
        return lastParams.get(eventId);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}

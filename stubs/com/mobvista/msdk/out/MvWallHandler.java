/*
 * Stand-in for the Mobvista SDK's MvWallHandler (com.mobvista.msdk.out.MvWallHandler), the
 * full-screen offer wall. No wall can be fetched: load and startWall are written to the log.
 */
package com.mobvista.msdk.out;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class MvWallHandler {

    private final Map<String, Object> properties;
    private boolean loaded;

    public MvWallHandler(Map<String, Object> properties, Context context, ViewGroup container) {
        this.properties = properties;
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("layout_type", 3);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void load() {
        loaded = true;
        Log.i("MvWallHandler", "wall loaded for " + properties.get("unit_id"));
    }

    public void startWall() {
        Log.i("MvWallHandler", "wall started for " + properties.get("unit_id") + (loaded ? "" : " before load"));
    }
}

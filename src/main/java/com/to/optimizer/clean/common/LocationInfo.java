/*
 * Parses the JSON string saved under the config preference "location_info" and exposes its country
 * field.
 */
package com.to.optimizer.clean.common;

import android.content.Context;

import com.to.optimizer.battery.common.util.AppConfig;

import java.io.Serializable;

import org.json.JSONObject;

public class LocationInfo implements Serializable {

    private JSONObject json;

    /**
     * A null, empty or malformed string leaves json null, and getCountry then falls back to its
     * default.
     */
    public LocationInfo(Context context) {
        String s = (String) AppConfig.getPreference(context.getApplicationContext(), "config", "location_info", String.class, "");
        if (s == null) {
            return;
        }
        try {
            if (s.length() > 0) {
                this.json = new JSONObject(s);
            }
        } catch (Exception exception) {
            json = null;
        }
    }

    /**
     * Returns the literal text "null" when json is missing, has no country, or the read throws.
     */
    public String getCountry() {
        String s = "null";
        try {
            if (json != null && json.has("country")) {
                s = json.getString("country");
            }
        } catch (Exception ex) {
        }
        return s;
    }
}

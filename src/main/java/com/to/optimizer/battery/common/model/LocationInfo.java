/*
 * Gives read access to a location record kept as a JSON string in the "config" preferences under
 * "location_info". The constructor parses it once; each getter then reads one key and falls back
 * to the literal string "null" when the data, the key or the parse is missing or bad. Callers
 * therefore never get a Java null from the getters.
 */
package com.to.optimizer.battery.common.model;

import android.content.Context;

import com.to.optimizer.battery.common.util.AppConfig;

import org.json.JSONObject;

public class LocationInfo {
    
    private JSONObject location;
    
    public LocationInfo(Context context) {
        // An absent preference defaults to "", which takes the else branch and leaves location
        // null.
        String locationData = (String) AppConfig.getPreference(context.getApplicationContext(), "config",
                "location_info", String.class, "");
        if (locationData != null && locationData.length() > 0) {
            try {
                // A malformed string makes the JSONObject constructor throw, and the catch leaves
                // location null, so every getter returns "null".
                location = new JSONObject(locationData);
            } catch (Exception e) {
                location = null;
            }
        } else {
            location = null;
        }
    }
    
    public String getCountry() {
        // The fallback is the text "null", not a null reference, so callers such as analytics maps
        // always get a non-null string.
        String result = "null";
        try {
            // Checking has first avoids the exception getString throws on a missing key; the catch
            // still covers other failures, and then the default is returned.
            if (location != null && location.has("country")) {
                result = location.getString("country");
            }
        } catch (Exception e) {
        }
        return result;
    }
    
    public String getRegion() {
        // Same pattern as getCountry, reading the "region" key.
        String result = "null";
        try {
            if (location != null && location.has("region")) {
                result = location.getString("region");
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String getTimeZoneName() {
        // Same pattern as getCountry, reading the "timezone" key.
        String result = "null";
        try {
            if (location != null && location.has("timezone")) {
                result = location.getString("timezone");
            }
        } catch (Exception e) {
        }
        return result;
    }
}

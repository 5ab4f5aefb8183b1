/*
 * Rebuilds the user's custom scan folders from a JSON array string kept in shared preferences,
 * mapping each object's keys onto a ScanConfig. Activities read the app's preferences from
 * AppState, and services read the named preference file. The result is an empty list when nothing
 * is stored.
 */
package com.to.optimizer.clean.jc.keyword;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.junk.model.ScanConfig;

public final class CustomFolderStore {
    public static ArrayList loadCustomFolders(Context host) {
        SharedPreferences prefs = null;

        ArrayList results = new ArrayList();

        // Only Activity and Service hosts are given a preferences object here.
        if (host instanceof Activity) {
            prefs = AppState.getInstance().getPreferences();
        } else if (host instanceof Service) {
            prefs = host.getSharedPreferences("com.cougarmobi.preferences", 0);
        }
        String saved = prefs.getString("jsonCustomfolders", "[]");

        // Both the default "[]" and a stored empty array skip parsing and return an empty list.
        if (!saved.equals("[]")) {
            try {
                JSONArray jsonarray = new JSONArray(saved);
                for (int i = 0; i < jsonarray.length(); i++) {

                    ScanConfig scanpath = new ScanConfig();
                    // optString and optBoolean give an empty string and false for missing keys, so
                    // partial objects still produce a ScanConfig.
                    scanpath.path = jsonarray.getJSONObject(i).optString("path");
                    scanpath.name = jsonarray.getJSONObject(i).optString("desc");
                    scanpath.system = jsonarray.getJSONObject(i).optBoolean("isDir");
                    scanpath.cacheOnly = jsonarray.getJSONObject(i).optBoolean("isAllFiletypes");
                    scanpath.ignored = jsonarray.getJSONObject(i).optBoolean("isCustomtypes");
                    scanpath.advanced = jsonarray.getJSONObject(i).optBoolean("isFilesonly");
                    scanpath.deleting = jsonarray.getJSONObject(i).optBoolean("isFilesAndSubs");
                    scanpath.failed = jsonarray.getJSONObject(i).optBoolean("isFilesAndSubsAll");
                    // A typeslist that is not a JSON array makes the cast throw. Blank entries are
                    // dropped.
                    if (jsonarray.getJSONObject(i).opt("typeslist") != null) {
                        JSONArray typelists = (JSONArray) jsonarray.getJSONObject(i).get("typeslist");
                        ArrayList subtypes = new ArrayList();
                        for (int k = 0; k < typelists.length(); k++) {
                            if (TextUtils.isEmpty(typelists.optString(k))) continue;
                            subtypes.add(typelists.optString(k));
                        }
                        scanpath.children = subtypes;
                    }
                    results.add(scanpath);
                }
                return results;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return results;
    }

}

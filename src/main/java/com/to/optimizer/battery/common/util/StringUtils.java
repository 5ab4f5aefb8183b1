/*
 * Null-safe checks that treat the literal text "null" as empty: nullToEmpty maps it or null to "",
 * and isEmpty reports it as empty.
 */
package com.to.optimizer.battery.common.util;

public class StringUtils {

    public static String nullToEmpty(String v) {
        if (v == null || v.equals("null")) {
            v = "";
        }
        return v;
    }

    public static boolean isEmpty(CharSequence v) {
        if (v == null || v.length() == 0 || "null".contentEquals(v)) {
            return true;
        }
        return false;
    }
}

/*
 * Part of the Facebook Audience Network SDK stand-in (no such class in the SDK): answers loads on
 * the main looper, as the SDK does, and holds the switch that makes every load answer an error.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {

    /** When true, every load of a Facebook stand-in ad answers onError (no fill). */
    public static volatile boolean answerErrors;

    private AdStandIn() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error a load with this placement id answers, or null when it loads. */
    static AdError loadError(String placementId) {
        if (placementId == null || placementId.length() == 0) {
            return new AdError(AdError.INTERNAL_ERROR_CODE);
        }
        if (answerErrors) {
            return new AdError(AdError.NO_FILL_ERROR_CODE);
        }
        return null;
    }
}

/*
 * Part of the Google Mobile Ads SDK stand-in (no such class in the SDK): answers loads on the main
 * looper, as the SDK does, and holds the switch that makes every load answer an error.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {

    /** When true, every load of an AdMob stand-in ad answers onAdFailedToLoad (no fill). */
    public static volatile boolean answerErrors;

    /** Error code answered for no error. */
    static final int LOADS = -1;

    private AdStandIn() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error code a load with this unit id answers, or LOADS. */
    static int loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.length() == 0) {
            return AdRequest.ERROR_CODE_INVALID_REQUEST;
        }
        if (answerErrors) {
            return AdRequest.ERROR_CODE_NO_FILL;
        }
        return LOADS;
    }
}

/*
 * Loads one full-screen interstitial from either Facebook or AdMob and shows it as soon as it
 * loads, reporting each state to an InterstitialCallback. load picks the network, starts the
 * request and posts a six-second timeout task. The listener classes and timeout tasks then share
 * the package-private ad, activity, flag and timeoutTask fields. Through them they decide whether
 * the load, the error or the timeout is reported.
 */
package com.ads;

import android.app.Activity;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.common.util.StringUtils;

public class InterstitialLoader {
    private static final String TAG = InterstitialLoader.class
            .getSimpleName();
    InterstitialAd facebookAd;
    com.google.android.gms.ads.InterstitialAd admobAd;
    Activity activity;
    private InterstitialCallback callback;
    /**
     * Supplies the country sent with every analytics event from the listener classes.
     */
    LocationInfo countryResolver;

    /**
     * Race guard between the load callbacks and the timeout task: whichever sets its flag first
     * wins. Both flags are reset on every load; only the latest load's timeout task may fire.
     */
    boolean timedOut;
    boolean callbackDone;
    /**
     * Holds the newest posted timeout task; older tasks compare themselves to it and stay silent.
     */
    Runnable timeoutTask;

    void notifyAdmobEvent(AdmobEvent state) {
        if (callback != null)
            callback.onAdmobEvent(state);
    }

    void notifyFacebookEvent(FacebookEvent state) {
        if (callback != null)
            callback.onFacebookEvent(state);
    }

    public InterstitialLoader(Activity activity, InterstitialCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.countryResolver = new LocationInfo(activity);
    }

    private void loadInterstitial(String facebookUnitId, String admobUnitId) {
        timedOut = false;
        callbackDone = false;
        // Facebook is chosen when any of the three listed packages is installed; otherwise AdMob
        // loads.
        boolean shouldPreferFb = DensityUtils.isAppInstalled(activity,
                "com.facebook.katana") ||
                DensityUtils.isAppInstalled(activity, "com.facebook.lite") ||
                DensityUtils.isAppInstalled(activity, "com.instagram.android");

        if (!shouldPreferFb) {
            // An existing AdMob ad is asked to load again with its old unit id and listener. The
            // database id is read only when the ad is first created.
            if (admobAd != null) {
                admobAd.loadAd(new AdRequest.Builder().build());
            } else {
                admobAd = new com.google.android.gms.ads.InterstitialAd(activity);

                String admobId = OrmDBHelper
                        .getHelper()
                        .getGgclBeanDao()
                        .getTag(2, 4, 3);
                // A unit id stored in the database takes priority over the one passed in.
                if (!StringUtils.isEmpty(admobId)) {
                    admobAd.setAdUnitId(admobId);
                } else {
                    admobAd.setAdUnitId(admobUnitId);
                }
                admobAd.setAdListener(new AdmobInterstitialListener(this));
                admobAd.loadAd(new AdRequest.Builder().build());
            }
            // Assigning timeoutTask inside the call makes this task the current one before it is
            // posted. new Handler() binds to the calling thread's Looper, so load must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(
                    timeoutTask = new AdmobTimeoutTask(this), 6000);
        } else {
            // A missing ad, or one that has already loaded, is replaced by a new InterstitialAd
            // with a fresh listener. An existing ad that has not loaded is asked to load again.
            if (facebookAd == null || facebookAd.isAdLoaded()) {
                String fbId = OrmDBHelper
                        .getHelper()
                        .getGgclBeanDao()
                        .getTag(2, 4, 2);
                if (!StringUtils.isEmpty(fbId)) {
                    facebookAd = new InterstitialAd(activity,
                            fbId);
                } else {
                    facebookAd = new InterstitialAd(activity,
                            facebookUnitId);
                }
                facebookAd.setAdListener(new FacebookInterstitialListener(this));
                if (!facebookAd.isAdLoaded()) {
                    facebookAd.loadAd();
                }
            } else {
                facebookAd.loadAd();
            }
            new Handler().postDelayed(
                    timeoutTask = new FacebookTimeoutTask(this), 6000);
        }
    }

    /**
     * Releases only the Facebook ad; the AdMob ad is left as is.
     */
    public void destroy() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }
    }

    public void load(String facebookUnitId, String admobUnitId) {
        loadInterstitial(facebookUnitId, admobUnitId);
    }
}

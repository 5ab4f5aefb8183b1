/*
 * Stand-in for the Mobvista SDK's MvNativeHandler (com.mobvista.msdk.out.MvNativeHandler). A load
 * answers on the main looper with ad_num plain campaigns built from the unit id (taken from a
 * preload when there is one), or an error where the unit id is empty or answerErrors is set. A
 * click on a registered view reports onAdClick.
 */
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MvNativeHandler {

    /** When true, every Mobvista stand-in load answers onAdLoadError. */
    public static volatile boolean answerErrors;

    private static final Map<String, List<Campaign>> preloaded = new HashMap<String, List<Campaign>>();

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List<Frame> frames);
    }

    public interface NativeTrackingListener {
        void onStartRedirection(Campaign campaign, String url);

        void onFinishRedirection(Campaign campaign, String url);

        void onRedirectionFailed(Campaign campaign, String url);

        void onDownloadStart(Campaign campaign);

        void onDownloadFinish(Campaign campaign);

        void onDownloadProgress(int progress);

        void onShowLoading(Campaign campaign);

        void onDismissLoading(Campaign campaign);

        boolean onInterceptDefaultLoadingDialog();
    }

    private final Map<String, Object> properties;
    private NativeAdListener listener;
    private NativeTrackingListener trackingListener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("layout_type", 0);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setTrackingListener(NativeTrackingListener trackingListener) {
        this.trackingListener = trackingListener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String unitId = (String) properties.get("unit_id");
                if (unitId == null || unitId.length() == 0) {
                    listener.onAdLoadError("EXCEPTION_UNIT_ID_EMPTY");
                } else if (answerErrors) {
                    listener.onAdLoadError("EXCEPTION_RETURN_EMPTY");
                } else {
                    List<Campaign> campaigns;
                    synchronized (preloaded) {
                        campaigns = preloaded.remove(unitId);
                    }
                    if (campaigns == null) {
                        campaigns = build(unitId, properties.get("ad_num"));
                    }
                    listener.onAdLoaded(campaigns, 0);
                }
            }
        });
    }

    /** Clicks on each view (or on view when the list is null) report onAdClick. */
    public void registerView(View view, List<View> views, final Campaign campaign) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(campaign);
                }
            }
        };
        if (views == null) {
            view.setOnClickListener(click);
            return;
        }
        for (View each : views) {
            if (each != null) {
                each.setOnClickListener(click);
            }
        }
    }

    /** Builds the campaigns of a unit ahead of its next load (MobVistaSDK.preload). */
    public static void preload(Map<String, Object> properties) {
        Object unitId = properties.get("unit_id");
        if (unitId instanceof String && ((String) unitId).length() > 0) {
            synchronized (preloaded) {
                preloaded.put((String) unitId, build((String) unitId, properties.get("ad_num")));
            }
        }
    }

    private static List<Campaign> build(String unitId, Object adNum) {
        int count = adNum instanceof Integer ? Math.max(1, (Integer) adNum) : 1;
        List<Campaign> campaigns = new ArrayList<Campaign>();
        for (int i = 0; i < count; i++) {
            campaigns.add(new Campaign(unitId, i));
        }
        return campaigns;
    }
}

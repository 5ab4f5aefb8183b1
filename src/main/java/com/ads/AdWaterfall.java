/*
 * Holds the named ad adapters for one slot and walks them in priority order. requestPartner loads
 * the adapter named at the current index, a failing adapter calls retryNext to move on, and a
 * ready adapter reports back through onAdReady. The order comes from this instance's partnerOrder
 * after loadPartnerOrder, or else from the shared AdPartners list. currentIndex and busy are
 * written by these calls and by the adapters. The AdVisitor classes carry out bulk load, destroy
 * and hide over the adapter map that addAdapter creates.
 */
package com.ads;

import android.app.Activity;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdWaterfall implements AdReadyListener {

    /**
     * Keyed by the lowercased partner name that requestPartner looks up; addAdapter creates the
     * map on first use.
     */
    private Map<String, BaseAdView> adapters;

    private int currentIndex = 0;
    private boolean busy = false;
    private Activity activity;
    /**
     * Package-private so AdPartners.requestPartner can tell whether this waterfall has its own
     * order; null means the shared order is used.
     */
    ArrayList<String> partnerOrder;

    /**
     * Gates retryNext: while false, a failed adapter does not advance to the next partner.
     */
    private boolean retryEnabled = false;

    /**
     * When true, onAdReady hides every other adapter once one of them has an ad.
     */
    private boolean cancelOthers = false;

    private AdCallback callback;

    public AdWaterfall() {
        this(null, 0, false, false, false);
    }

    public AdWaterfall(boolean cancelOthers) {
        this(null, 0, false, false, cancelOthers);
    }

    /**
     * The shorter constructors pass a null activity, which addAdapter then takes from the first
     * adapter added.
     */
    public AdWaterfall(Activity activity, int currentIndex, boolean busy, boolean retryEnabled, boolean cancelOthers) {
        this.activity = activity;
        this.currentIndex = currentIndex;
        this.busy = busy;
        this.retryEnabled = retryEnabled;
        this.cancelOthers = cancelOthers;
    }

    /**
     * Applies the visitor to every entry; a null or empty map makes this a no-op.
     */
    private void forEachAdapter(AdVisitor<String, BaseAdView> visitor) {
        if (adapters == null || adapters.values().size() == 0) {
            return;
        }

        for (Map.Entry<String, BaseAdView> entry : adapters.entrySet()) {
            visitor.visit(entry.getKey(), entry.getValue());
        }
    }

    /**
     * On first call adds a facebook adapter if none is registered, so the facebook fallback in
     * requestPartner can find one. It is built with the activity from the constructor or from
     * addAdapter.
     */
    public Map<String, BaseAdView> getAdapters() {
        if (!adapters.containsKey("facebook")) {
            FacebookNativeAd fbAdapter = new FacebookNativeAd(activity, R.layout.content_card_native_fb);
            fbAdapter.setAdId(new AdId(1, 3, 2));
            adapters.put("facebook", fbAdapter);
        }

        return adapters;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Same rules as AdPartners.requestPartner, but reads this instance's partnerOrder. Without
     * loadPartnerOrder the shared AdPartners order is used.
     */
    public void requestPartner(int position, AdWaterfall waterfall) {
        // With no own order, defer to the shared list. AdPartners sees partnerOrder is null and
        // does not call back here, so the two never loop.
        if (partnerOrder == null) {
            AdPartners.requestPartner(position, waterfall);
            return;
        }
        try {
            waterfall.setCurrentIndex(position);
            // Running off the end, e.g. position 3 with three names, ends the round: the index
            // goes back to 0 and busy is cleared.
            if (position >= partnerOrder.size()) {
                waterfall.setCurrentIndex(0);
                waterfall.setBusy(false);
                return;
            }

            String key;
            try {
                key = partnerOrder.get(position).toLowerCase();
            } catch (Exception e) {
                key = "facebook";
            }
            if (waterfall.getAdapters() != null && waterfall.getAdapters().size() != 0) {
                if (waterfall.getAdapters().get(key) != null) {
                    waterfall.getAdapters().get(key).loadAd(waterfall);
                } else {
                    waterfall.getAdapters().get("facebook").loadAd(waterfall);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAdReady(BaseAdView adapter) {
        // Hides the other adapters before telling the callback, so only the adapter that got an ad
        // stays visible.
        if (cancelOthers && adapters != null) {
            forEachAdapter(new OtherAdapterCanceller(this, adapter));
        }

        if (callback != null) {
            callback.onAdReady();
        }
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Registers this waterfall as the adapter's ready listener. A null adapter is still stored
     * under its alias.
     */
    public void addAdapter(String alias, BaseAdView adapter) {
        if (adapter != null) {
            adapter.setReadyListener(this);
            if (activity == null)
                activity = adapter.getActivity();
        }

        if (adapters == null) {
            adapters = new HashMap<String, BaseAdView>(3);
        }

        adapters.put(alias, adapter);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * 加载广告轮播优先级
     *
     * @param position the ad position whose partners are read
     */
    public void loadPartnerOrder(int position) {
        try {
            ArrayList<GgclBean> list = OrmDBHelper
                    .getHelper()
                    .getGgclBeanDao()
                    .getGgclByPriority(position);
            if (list != null) {
                ArrayList<String> ids = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    ids.add(AppConfig.getAdNetworkName(list.get(i).partner));
                }
                if (ids != null && ids.size() > 0) {
                    partnerOrder = ids;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed or empty read keeps any earlier order; the three defaults are used only when no
        // order was ever loaded.
        if (partnerOrder == null || partnerOrder.size() == 0) {
            partnerOrder = new ArrayList<String>();
            partnerOrder.add("facebook");
            partnerOrder.add("admob");
            partnerOrder.add("mobvista");
        }
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public boolean isBusy() {
        return busy;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Destroys every adapter, then asks each to load again. This walks the map in its own order,
     * not in partnerOrder.
     */
    public void reload() {
        destroyAll();

        forEachAdapter(new AdapterLoadVisitor(this));
    }

    public void destroyAll() {
        forEachAdapter(new AdapterDestroyVisitor(this));
    }

    /**
     * 加载下一个广告
     */
    public void retryNext() {
        // Example: with three names at index 1, the index becomes 2 and the third partner loads.
        // From index 2 it becomes 3, and requestPartner resets it to 0 and clears busy.
        if (retryEnabled) {
            setCurrentIndex(getCurrentIndex() + 1);
            requestPartner(getCurrentIndex(), this);
        }
    }

}

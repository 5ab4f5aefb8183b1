/*
 * Interleaves ads from three networks with data rows in a list adapter. The constructor starts one
 * Facebook, one AdMob and one Mobvista load. Their listeners put results into items (the Facebook
 * ad at index 0, the AdMob view after it, campaigns appended) and call notifyDataSetChanged, which
 * sets the spacing adFrequency from how many ads are loaded and of which kind. getCount, getItem
 * and getItemViewType all derive from that spacing. getView builds holders by reflection from two
 * static tables whose indices double as view type numbers. Slot ids are read from the database per
 * pageType, with a primary tag and a fallback tag for each network.
 */
package com.to.optimizer.clean.common.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.squareup.picasso.Picasso;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.clean.common.LocationInfo;
import com.to.optimizer.clean.common.bean.AdInfo;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.clean.common.util.FormatUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAdAdapter extends BaseAdapter {

    public static final String LOG_TAG = NativeAdAdapter.class.getCanonicalName();

    /**
     * View type numbers come from these tables. An AdInfo item gets its layout's index in
     * layoutTypes (0 to 3), and an ad gets 4 plus its holder's index in holderClasses (4 to 6).
     * Reordering either list renumbers the view types.
     */
    private static  HashMap<String, Class<? extends AdViewHolder>> layoutHolders = new HashMap<>();
    private static ArrayList<String> layoutTypes = new ArrayList<>();
    private static ArrayList<Class<? extends AdViewHolder>> holderClasses = new ArrayList<>();

    static {
        layoutTypes.add("text");
        layoutTypes.add("right_picture");
        layoutTypes.add("three_picture");
        layoutTypes.add("large_picture");

        layoutHolders.put("text", DateTextAdHolder.class);
        layoutHolders.put("right_picture", DateAdHolder.class);
        layoutHolders.put("three_picture", ThreeImageAdHolder.class);
        layoutHolders.put("large_picture", BannerAdHolder.class);

        holderClasses.add(FacebookAdHolder.class);
        holderClasses.add(AdMobExpressHolder.class);
        holderClasses.add(MobvistaAdHolder.class);
    }

    /**
     * Spacing between ad rows: a position that is a multiple of this value shows an ad. It starts
     * at 4 and is recalculated on each notifyDataSetChanged.
     */
    private AtomicInteger adFrequency = new AtomicInteger(4);

    private List<Campaign> campaigns = new ArrayList<Campaign>();
    public final Bitmap.Config decodeConfig = null;

    private AdRequest adRequest;

    /**
     * Loaded ads in display order, mixing Facebook Ad objects, NativeExpressAdView instances and
     * Campaign objects. getItem reads ads from here by index.
     */
    private List<Object> items = new ArrayList<Object>(10);
    List<Object> data;
    /**
     * These stay true until a primary slot turns out empty or fails. The listeners read them to
     * pick event names and to decide whether to retry.
     */
    boolean useFacebookPrimary = true;
    boolean useAdmobPrimary = true;
    Context context;
    Picasso imageLoader;

    LocationInfo countryProvider;
    /**
     * Compared against 2, 3 and 7 to choose event names, and passed to the database lookups for
     * slot ids.
     */
    int pageType;

    public NativeAdAdapter(List<Object> data, Context cxt, int type) {
        this.data = data;
        this.context = cxt;
        this.pageType = type;
        this.imageLoader = new Picasso.Builder(context).build();

        countryProvider = new LocationInfo(cxt);

        // All three requests start here and their results arrive later through the listeners.
        // Until then items is empty, so getCount reserves no ad rows.
        loadFacebookAd(cxt);
        loadAdmobAd(cxt);

        loadMobvistaAd(cxt);
    }

    /**
     * Asks the SDK to preload size ads, with images, for the same unit id that loadMobvistaAd
     * uses.
     */
    void  preloadMobvistaAds(int size) {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        // 通过设置这个参数，设置原生广告的类型
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "MOBVISTA_NATIVE_UNIT_ID");
        preloadMap.put("isPreloadImg", true);
        // 通过设置这个参数，设置原生广告的预加载数量
        preloadMap.put("ad_num", size);

        sdk.preload(preloadMap);
    }

    /**
     * Reads the primary slot while useFacebookPrimary is set, otherwise the fallback slot; an empty
     * primary slot moves on to the fallback one. An empty result leaves an empty id and clears the
     * flag, so retries and event names then follow the fallback path.
     */
    void  loadFacebookAd(Context cxt) {
        String id;
        if(useFacebookPrimary) {
            id = OrmDBHelper.getHelper().getGgclBeanDao().getTag(pageType, 3, 8);
        } else {
            id = OrmDBHelper.getHelper().getGgclBeanDao().getTag(pageType, 3, 2);
        }
        if(TextUtils.isEmpty(id) && useFacebookPrimary) {
            useFacebookPrimary = false;
            id = OrmDBHelper.getHelper().getGgclBeanDao().getTag(pageType, 3, 2);
        }
        if(TextUtils.isEmpty(id)) {
            if(pageType == 2) {
                id = "";
            } else if(pageType == 3) {
                id = "";
            } else if(pageType == 7) {
                id = "";
            } else {
                id = "";
            }

            useFacebookPrimary = false;
        }

        // MediaCacheFlag.ALL asks for all of the ad's media to be cached as part of the load.
        NativeAd adNative = new NativeAd(cxt, id);
        adNative.setAdListener(new FacebookAdListener(this));
        adNative.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    final void loadImage(ImageView iv, String url) {

        // Fits the image to the ImageView and decodes it as RGB_565; the same drawable resource
        // serves as both placeholder and error image.
        imageLoader.load(url).placeholder(2130837649).error(2130837649).fit().config(Bitmap.Config.RGB_565).into(iv);
    }



    /**
     * Keeps the newest Facebook ad at index 0. A previous Ad is dropped only when it is the sole
     * item; otherwise older entries shift right. Example: [ad1] becomes [ad2], and [ad1, view]
     * becomes [ad2, ad1, view].
     */
    void updateFacebookAd(Ad ad) {
        if(items.size() == 1 && items.get(0) instanceof Ad) {
            items.remove(0);
        }
        items.add(0, ad);
    }

    /**
     * Keeps one AdMob view, placed right after a Facebook ad at index 0, or at the head otherwise.
     * An existing view is looked for only at index 0 or 1 and is removed first. Example: [ad,
     * oldView, cp] becomes [ad, newView, cp], and [cp] becomes [newView, cp].
     */
    void updateAdmobAd(NativeExpressAdView ad) {

        int p = -1;
        if(items.size() > 0 && (items.get(0) instanceof NativeExpressAdView)) {
            p  = 0;
        } else if(items.size() > 1 && (items.get(1) instanceof NativeExpressAdView)){
            p  = 1;
        }

        if(p != -1) {
            items.remove(p);
        }
        p = items.size() > 0 && (items.get(0) instanceof Ad) ? 1 : 0 ;
        items.add(p, ad);
    }

    /**
     * List.contains compares with equals, so a campaign equal to one already held is not added
     * again to either list.
     */
    void  addCampaign(Campaign cp) {
        if(!campaigns.contains(cp))
            campaigns.add(cp);
        if(!items.contains(cp)) {
            items.add(cp);
        }
    }

    void loadAdmobAd(Context cxt) {

        adRequest = new AdRequest.Builder()
                .build();

        NativeExpressAdView anv = new NativeExpressAdView(context);
        Display display = ((WindowManager)cxt.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;


        // Width is the screen width in dp less 26. Height is the width less 16, scaled by 159/320
        // in integer math, plus 141. Both are then clamped, width to 280..1200 and height to
        // 250..1200. Example: a 360 dp screen gives w = 334 and h = 344 * 159 / 320 + 141 = 170 +
        // 141 = 311.
        int w = DensityUtils.pxToDp(cxt, screenWidth) - 26;
        int h = (DensityUtils.pxToDp(cxt, screenWidth) - 16) * 159 / 320 + 141;
        w = w < 280 ? 280 : (w > 1200 ? 1200 : w);
        h = h < 250 ? 250 : (h > 1200 ? 1200 : h);
        Log.i("news", "w===========" + w + ",h==========" + h);

        anv.setAdSize(new AdSize(w, h));
        // Tag 9 is the primary AdMob slot and tag 3 the fallback, both looked up for this
        // pageType.
        String slot = useAdmobPrimary ?
                OrmDBHelper.getHelper().getGgclBeanDao().getTag(pageType, 3, 9) :
                OrmDBHelper.getHelper().getGgclBeanDao().getTag(pageType, 3, 3);
        if (FormatUtils.isEmpty(slot) && useAdmobPrimary) {
            useAdmobPrimary = false;
            slot = OrmDBHelper.getHelper().getGgclBeanDao().getTag(pageType, 3, 3);
        }

        // With neither tag set the flag is cleared as well, so events use the plain admob names
        // and a failure is not retried.
        if (FormatUtils.isEmpty(slot)) {

            if(pageType == 2) {
                slot = "";
            } else if(pageType == 3) {
                slot = "";
            } else if(pageType == 7) {
                slot = "";
            } else {
                slot = "";
            }

            useAdmobPrimary = false;
        }

        anv.setAdUnitId(slot);

        // A fresh listener is made for each request and bound to this view, so a retry's callbacks
        // refer to the new view.
        anv.setAdListener(new AdmobAdListener(this, anv));
        anv.loadAd(adRequest);
    }

    void addCampaigns(List<Campaign> cpgs) {

        for(int i = 0; i < cpgs.size(); i++) {
            addCampaign(cpgs.get(i));
        }
    }

    MvNativeHandler mvNativeHandler;

    void  loadMobvistaAd(Context cxt) {

        Map<String, Object> properties = MvNativeHandler.getNativeProperties("MOBVISTA_NATIVE_UNIT_ID");
        properties.put("ad_num", 10);

        mvNativeHandler = new MvNativeHandler(properties, cxt);
        mvNativeHandler.setAdListener(new MobvistaAdListener(this));
        mvNativeHandler.setTrackingListener(new MobvistaTrackingListener(this));

        mvNativeHandler.load(); // 网络加载
    }

    /**
     * This only swaps the list reference. adFrequency is recomputed in notifyDataSetChanged, so
     * until that runs the spacing still reflects the old data.
     */
    public void setData(List<Object> data) {
        this.data = data;
    }

    /**
     * Reserves data.size() / adFrequency + 1 ad rows, capped at the number of loaded ads; with
     * spacing 1 it shows up to three ads. Example: with 10 rows, spacing 4 and 3 ads loaded, 10 /
     * 4 + 1 = 3, so the count is 13. With no ads the spacing is MAX_VALUE, which gives 0 + 1 = 1,
     * capped to 0.
     */
    @Override
    public int getCount() {

        int adcount = data.size() / adFrequency.get() + 1;
        if(adcount > items.size()) {
            adcount = items.size();
        }

        if(adFrequency.get() == 1) {
            if(items == null || items.size() < 3)
                adcount = items.size();
            else
                adcount = 3;

        }
        return  adcount + data.size();
    }

    /**
     * With spacing 4, positions 0, 4 and 8 are ads, as many as getCount reserves.
     */
    @Override
    public Object getItem(int position) {
        int realPosition = position;
        int adRows = getCount() - data.size();
        if(adFrequency.get() > 0) {
            // every adFrequency-th position shows an ad, the rest map back into data
            if (position % adFrequency.get() == 0 && position / adFrequency.get() < adRows) {
                // adRows never exceeds items.size(), so this index is simply position /
                // adFrequency and each ad appears at most once.
                return items.get((position / adFrequency.get()) % items.size());
            }
            // Maps a list position to a data index, less the ad rows before it. With spacing 4,
            // position 5 gives 5 - 2 = 3. The modulo below keeps the index inside data.
            realPosition = position - Math.min(position / adFrequency.get() + 1, adRows);
        }

        return data.get(realPosition % data.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An AdInfo item maps by its layout type, a NativeAd to 4, a NativeExpressAdView to 5, and any
     * other item to 6, the Mobvista holder.
     */
    @Override
    public int getItemViewType(int position) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        Object item = getItem(position);


        int pos;
        if(item instanceof AdInfo) {
            AdInfo data = (AdInfo) item;
            pos =  layoutTypes.indexOf(data.getLayoutType());
        } else {

            if(item instanceof NativeAd) {

                int p = holderClasses.indexOf(FacebookAdHolder.class);
                pos = p + layoutHolders.size();
            } else if(item instanceof NativeExpressAdView) {

                int p = holderClasses.indexOf(AdMobExpressHolder.class);
                pos = p + layoutHolders.size();
            } else {

                int p = holderClasses.indexOf(MobvistaAdHolder.class);
                pos = p + layoutHolders.size();
            }

        }

        return pos;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdViewHolder holder;

        // A holder is built only for a new view. A recycled view reuses the holder in its tag,
        // which works because the list recycles views only within one view type.
        if(convertView == null) {

            int viewType = getItemViewType(position);
            String sViewType;

            int  pos = viewType;
            if(pos < layoutHolders.size()) {
                sViewType = layoutTypes.get(pos);
                Class<? extends AdViewHolder> ct = layoutHolders.get(sViewType);

                try {

                    // Each holder is created through its constructor that takes this adapter; any
                    // exception during lookup or creation falls back to a DateTextAdHolder.
                    Constructor<? extends AdViewHolder> ctor = ct.getDeclaredConstructor(NativeAdAdapter.class);
                    holder = ctor.newInstance(this);
                } catch (Exception e) {
                    holder = new DateTextAdHolder(this);
                }
            }  else {
                int index = pos - layoutHolders.size();

                Class<? extends AdViewHolder> ct = holderClasses.get(index);
                try {

                    Constructor<? extends AdViewHolder> ctor = ct.getDeclaredConstructor(NativeAdAdapter.class);
                    holder = ctor.newInstance(this);
                } catch (Exception e) {
                    holder = new MobvistaAdHolder(this);

                }
            }

            convertView = holder.createView(context, parent);

            convertView.setTag(holder);
        } else {
            holder = (AdViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        // Binding runs on every call, for fresh and recycled views alike, so the view always shows
        // the item for this position.
        holder.bindData(getItem(position));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // 4 layout types plus 3 ad holders gives 7, covering every number getItemViewType returns.
        return layoutHolders.size() + holderClasses.size();
    }

    /**
     * Sets the spacing before the base class notifies observers, so the redraw's getCount and
     * getItem use the new value. No ads gives MAX_VALUE and no ad rows. A single Facebook ad gives
     * 7, a single AdMob view 8 and a single campaign 6. Two or more ads give 4.
     */
    @Override
    public void notifyDataSetChanged() {
        if(items.size() <= 0) {
            adFrequency.set(Integer.MAX_VALUE);
        } else if(items.size() == 1){
            Object item = items.get(0);
            if(item instanceof  Ad) {
                adFrequency.set(7);
            } else if(item instanceof NativeExpressAdView) {
                adFrequency.set(8);
            } else if(item instanceof Campaign) {
                adFrequency.set(6);
            }

        } else {
            adFrequency.set(4);
        }

        // Null or empty data overrides all of the above with spacing 1, so the list shows only up
        // to three ads.
        if(data == null || data.size() <= 0) {
            adFrequency.set(1);
        }
        super.notifyDataSetChanged();
    }

}

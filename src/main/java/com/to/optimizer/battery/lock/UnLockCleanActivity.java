/*
 * Splash activity that kills background processes on creation, animates an icon, and 1.5 seconds
 * later shows a full-width clean dialog carrying a native ad. Ad networks are taken by position
 * from a priority list loaded from the database, falling back to facebook, admob, mobvista;
 * loadPartnerAd turns the name at partnerIndex into a request for that network. showFacebookAd,
 * showAdmobAd and showMobvistaAd each make one network's container visible and hide the other two.
 * The dialog's buttons dismiss it and the dismiss listener calls onBackPressed; splashContainer,
 * showCleanDialog, partnerIndex, campaign and loadedAd are package-visible for the helper classes
 * that work with this activity.
 */
package com.to.optimizer.battery.lock;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.common.util.PixelUtils;
import com.to.optimizer.battery.common.util.StringUtils;
import com.to.optimizer.clean.common.model.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnLockCleanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate: 60 000 ms by default, or the configured interval times 1000 when that is
     * positive.
     */
    private long cleanIntervalMs;
    private Dialog dialog;
    private View dialogView = null;
    /**
     * Facebook container, the view inflated into it, and the dialog's ad content area that every
     * show method makes visible.
     */
    private LinearLayout nativeAdContainer, nativeAdView, contentLayout;
    private NativeAd facebookAd;
    private FrameLayout admobContainer;
    /**
     * Mobvista container and the view inflated into it; both are set by initMobvistaContainer.
     */
    private LinearLayout mobvistaContainer, mobvistaAdView;
    private NativeExpressAdView admobAdView;
    private AdChoicesView adChoicesView;
    private MvNativeHandler mobvistaHandler;
    /**
     * Network names in priority order; after loadAdPartners runs it is never empty.
     */
    private ArrayList<String> adPartners;
    /**
     * Position in adPartners of the network being tried; loadPartnerAd resets it to 0 once it
     * passes the end.
     */
    int partnerIndex;
    /**
     * True once a facebook, admob or mobvista request starts; false after the index runs past the
     * list.
     */
    boolean adInProgress = false;
    /**
     * Created in showCleanDialog and used for the country sent with the analytics event.
     */
    LocationInfo countryProvider;
    FrameLayout splashContainer;
    private ImageView splashImage;
    /**
     * Mobvista campaign read by bindMobvistaAd, which dereferences it, so it must be set before
     * showMobvistaAd runs.
     */
    Campaign campaign;
    /**
     * showFacebookAd compares this by identity with facebookAd, so only the current request's ad
     * is shown.
     */
    Ad loadedAd;

    private void bindViews() {
        splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        splashImage = (ImageView) findViewById(R.id.splash_icon);
    }

    private void initState() {
    }

    /**
     * The icon animation lasts 450 ms, and the dialog runnable runs 1500 ms after posting, so the
     * splash stays about a second after the animation ends.
     */
    private void startIconAnimation() {
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_icon_anim);
        startAnimation.setDuration(450L);
        splashImage.startAnimation(startAnimation);
        splashImage.postDelayed(new DelayedDialogRunnable(this), 1500L);
    }

    /**
     * Needs createDialog to have run, since it uses dialog; it inflates the dialog layout, wires
     * both buttons to onClick, builds ad containers, logs an event with the country, then shows
     * the dialog and starts the ad chain from index 0.
     */
    final void showCleanDialog() {
        dialogView = LayoutInflater.from(this).inflate(R.layout.layout_clean, null);
        dialogView.findViewById(R.id.clean_result_clean_tv).setOnClickListener(this);
        dialogView.findViewById(R.id.clean_result_cancel_tv).setOnClickListener(this);
        countryProvider = new LocationInfo(this);
        initAdContainers();
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("country", countryProvider.getCountry());
        AnalyticsAgent.onEvent(this, "entry_unlock_activity_count", eventMap);
        splashImage.setVisibility(View.GONE);
        if (dialogView != null) {
            dialog.setContentView(dialogView);
            dialog.getWindow().setWindowAnimations(R.style.unlock_dialog_animation);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The window attributes are read back after show, widened to element 0 of
            // getScreenSize, and written back.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = AppConfig.getScreenSize(this)[0];
            dialog.getWindow().setAttributes(layoutParams);
            partnerIndex = 0;
            loadPartnerAd(partnerIndex);
            preloadMobvistaAd();
        }
        // Every dismissal, including the outside touch enabled above, goes through
        // DialogDismissListener.
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    private void initAdContainers() {
        // Needs dialogView; the admob container is not looked up here but in loadAdmobAd.
        contentLayout = (LinearLayout) dialogView.findViewById(R.id.clean_ad_content);
        loadAdPartners();
        initFacebookContainer();
        initMobvistaContainer();
    }

    private void loadAdPartners() {
        try {
            // Partners come from database rows fetched with priority argument 10, each passed
            // through getAdNetworkName. A database error is printed and ignored.
            ArrayList<GgclBean> gglList = OrmDBHelper.getHelper().getGgclBeanDao().getGgclByPriority(10);
            // Each row's partner value is mapped to a network name by AppConfig.getAdNetworkName.
            if (gglList != null) {
                ArrayList<String> partners = new ArrayList();
                for (int i = 0; i < gglList.size(); i++) {
                    partners.add(AppConfig.getAdNetworkName(gglList.get(i).partner));
                }
                // An empty result does not replace a list set by an earlier call.
                if (!(partners == null || partners.size() <= 0)) {
                    adPartners = partners;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failed query, null result or no names falls back to the default order, so adPartners
        // is non-empty from here on.
        if (adPartners == null || adPartners.size() == 0) {
            adPartners = new ArrayList();
            adPartners.add("facebook");
            adPartners.add("admob");
            adPartners.add("mobvista");
        }
    }

    // Requests an ad from the partner at the given position of the priority list
    void loadPartnerAd(int index) {
        try {
            // Past the end the chain stops: e.g. with three partners, index 3 resets partnerIndex
            // to 0 and clears adInProgress.
            if (index >= adPartners.size()) {
                partnerIndex = 0;
                adInProgress = false;
                return;
            }
            // If the lookup throws, facebook is tried instead.
            String partner = "facebook";
            try {
                partner = adPartners.get(index);
            } catch (Exception e) {
            }
            // Names match ignoring case; "ziyou" and "none" hide all ad containers, and any other
            // name does nothing and leaves adInProgress unchanged.
            if ("facebook".equalsIgnoreCase(partner)) {
                adInProgress = true;
                loadFacebookAd();
            } else if ("admob".equalsIgnoreCase(partner)) {
                adInProgress = true;
                loadAdmobAd();
            } else if ("mobvista".equalsIgnoreCase(partner)) {
                adInProgress = true;
                loadMobvistaAd();
            } else if ("ziyou".equalsIgnoreCase(partner)) {
                hideAdContainers();
            } else if ("none".equalsIgnoreCase(partner)) {
                hideAdContainers();
            }
        } catch (Exception ex) {
        }
    }

    private void hideAdContainers() {
        // The null checks cover containers not created yet, such as admobContainer before
        // loadAdmobAd has run.
        if (nativeAdContainer != null) {
            nativeAdContainer.setVisibility(View.GONE);
        }
        if (admobContainer != null) {
            admobContainer.setVisibility(View.GONE);
        }
        if (mobvistaContainer != null) {
            mobvistaContainer.setVisibility(View.GONE);
        }
    }

    private void loadFacebookAd() {
        // Placement id from getTag with arguments 9, 3, 2; an empty value falls back to the
        // placeholder id.
        String adId = OrmDBHelper.getHelper().getGgclBeanDao().getTag(9, 3, 2);
        if (StringUtils.isEmpty(adId)) {
            facebookAd = new NativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        } else {
            facebookAd = new NativeAd(this, adId);
        }
        facebookAd.setAdListener(new FacebookAdListener(this, this));
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media with the load.
        facebookAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    private void initFacebookContainer() {
        nativeAdContainer = (LinearLayout) dialogView.findViewById(R.id.clean_facebook_ad_container);
        // Inflating with the container as root attaches the layout and returns the root, so
        // nativeAdView is the container itself.
        nativeAdView = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(R.layout.layout_ad_facebook,  nativeAdContainer);
    }

    final void showFacebookAd() {
        // The other two containers are hidden so only the facebook ad shows.
        if (facebookAd != null && facebookAd == loadedAd && nativeAdContainer != null) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            if (admobContainer != null) {
                admobContainer.setVisibility(View.GONE);
            }
            if (mobvistaContainer != null) {
                mobvistaContainer.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.VISIBLE);
            // Unregisters the earlier view before bindFacebookAdView registers nativeAdView again
            // at its end.
            this.facebookAd.unregisterView();
            bindFacebookAdView(this.facebookAd, nativeAdView);
            // Replaces the AdViewTouchListener set inside bindFacebookAdView; neither consumes
            // touches.
            this.facebookAd.setOnTouchListener(new AdTouchListener(this));
        }
    }

    private void loadAdmobAd() {
        int height;
        // Runs only while no admob view exists; once built, later calls make no new request.
        if (admobAdView == null) {
            admobContainer = (FrameLayout) dialogView.findViewById(R.id.clean_admob_ad_container);
            admobAdView = new NativeExpressAdView(this);
            Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Width in dp is the screen width less 20, clamped to 280 to 1200.
            int adWidth = DensityUtils.px2dp(getApplicationContext(), (float) width) - 20;
            if (adWidth < 280) {
                adWidth = 280;
            } else if (adWidth > 1200) {
                adWidth = 1200;
            }
            // Height follows a 320:159 ratio plus 30, clamped to 250 to 1200; e.g. if px2dp gives
            // 360, (340 * 159) / 320 + 30 = 198, raised to 250.
            int adHeight = ((PixelUtils.px2dp(getApplicationContext(), width) - 20) * 159) / 320 + 30;
            if (adHeight < 250) {
                height = 250;
            } else if (adHeight <= 1200) {
                height = adHeight;
            } else {
                height = 1200;
            }
            admobAdView.setAdSize(new AdSize(adWidth, height));
            AdRequest adRequest = new AdRequest.Builder().build();
            // Ad unit id from getTag with arguments 9, 3, 3; an empty value uses the placeholder.
            String adIdAdmob = OrmDBHelper.getHelper().getGgclBeanDao().getTag(9, 3, 3);
            if (StringUtils.isEmpty(adIdAdmob)) {
                admobAdView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
            } else {
                admobAdView.setAdUnitId(adIdAdmob);
            }
            admobAdView.setAdListener(new AdMobListener(this));
            // The view is added before loading, but the container's visibility is only changed by
            // showAdmobAd.
            admobContainer.addView(admobAdView);
            admobAdView.loadAd(adRequest);
        }
    }

    final void showAdmobAd() {
        // 0 is View.VISIBLE, so this acts only if the admob container is not already shown;
        // admobContainer must already exist from loadAdmobAd.
        if (admobContainer.getVisibility() != 0) {
            if (nativeAdContainer != null) {
                nativeAdContainer.setVisibility(View.GONE);
            }
            if (mobvistaContainer != null) {
                mobvistaContainer.setVisibility(View.GONE);
            }
            admobContainer.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    final void preloadMobvistaAd() {
        // Preloads one native ad with images for the placeholder unit id, ahead of loadMobvistaAd.
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> properties = new HashMap();
        properties.put("layout_type", 0);
        properties.put("unit_id", "YOUR_MOBVISTA_UNIT_ID");
        properties.put("isPreloadImg", Boolean.valueOf(true));
        properties.put("ad_num", Integer.valueOf(1));
        sdk.preload(properties);
    }

    private void loadMobvistaAd() {
        Map<String, Object> properties = MvNativeHandler.getNativeProperties("YOUR_MOBVISTA_UNIT_ID");
        properties.put("ad_num", Integer.valueOf(1));
        // Each call makes a new handler, which bindMobvistaAd later registers the views with.
        mobvistaHandler = new MvNativeHandler(properties, this);
        mobvistaHandler.setAdListener(new MobvistaNativeListener(this));
        mobvistaHandler.setTrackingListener(new MobvistaTrackingListener(this));
        mobvistaHandler.load();
    }

    private void initMobvistaContainer() {
        mobvistaContainer = (LinearLayout) dialogView.findViewById(R.id.clean_mobvista_ad_id);
        mobvistaAdView = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(R.layout.layout_ad_mobvista,  mobvistaContainer);
    }

    final void showMobvistaAd() {
        // The campaign is bound into the view before the container is revealed.
        if (mobvistaContainer != null) {
            bindMobvistaAd();
            if (admobContainer != null) {
                admobContainer.setVisibility(View.GONE);
            }
            if (nativeAdContainer != null) {
                nativeAdContainer.setVisibility(View.GONE);
            }
            mobvistaContainer.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindMobvistaAd() {
        if (mobvistaAdView != null) {
            LinearLayout clickLayout = (LinearLayout) mobvistaAdView.findViewById(R.id.native_mobvista_click_layout);
            ImageView imageView = (ImageView) mobvistaAdView.findViewById(R.id.cover_img);
            ImageView iconView = (ImageView) mobvistaAdView.findViewById(R.id.icon_img);
            TextView titleView = (TextView) mobvistaAdView.findViewById(R.id.app_title);
            TextView descView = (TextView) mobvistaAdView.findViewById(R.id.app_desc);
            Button ctaButton = (Button) mobvistaAdView.findViewById(R.id.cta_button);
            // NO_CACHE and NO_STORE keep these images out of Picasso's memory cache, both for
            // reading and writing.
            Picasso.with(this).load(this.campaign.getIconUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE}).into(iconView);
            Picasso.with(this).load(this.campaign.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE}).into(imageView);
            titleView.setText(this.campaign.getAppName());
            descView.setText(this.campaign.getAppDesc());
            ctaButton.setText(this.campaign.getAdCall());
            // Both the click layout and the call-to-action button are registered as click targets;
            // mobvistaHandler must be set, as loadMobvistaAd does.
            List<View> clickViews = new ArrayList();
            clickViews.add(clickLayout);
            clickViews.add(ctaButton);
            this.mobvistaHandler.registerView(ctaButton, clickViews, this.campaign);
        }
    }

    public List<AppItem> listRunningProcesses() {
        ActivityManager activityManager = (ActivityManager) getSystemService("activity");
        PackageManager packageManager = getPackageManager();
        List<AppItem> appList = new ArrayList();
        // One AppItem is added for each running process whose name resolves as an installed
        // package.
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            String processName = process.processName;
            // getTotalPrivateDirty is in kilobytes, so times 1024 gives bytes; e.g. 2048 kB
            // becomes 2 097 152.
            long mem = activityManager.getProcessMemoryInfo(new int[]{process.pid})[0]
                    .getTotalPrivateDirty() * 1024;
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(processName, 0);
                applicationInfo.loadIcon(packageManager);
                String appLabel = applicationInfo.loadLabel(packageManager).toString();
                AppItem appInfo = new AppItem();
                appInfo.setPackageName(applicationInfo.packageName);
                appInfo.setLabel(appLabel);
                appInfo.setSize(mem);
                appList.add(appInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appList;
    }

    /**
     * For each entry, kills background processes for its getPackageName package and adds its getSize
     * to the size. Returns an empty string for a null or empty list.
     */
    public String killProcessesAndFormatSize(List<AppItem> processList) {
        long size = 0;
        if (processList == null || processList.size() == 0) {
            return "";
        }
        // Handled items are collected and removed after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException; afterwards the caller's list no
        // longer holds them.
        List<AppItem> tmp = new ArrayList();
        ActivityManager activityManager = (ActivityManager) getSystemService("activity");
        for (AppItem app : processList) {
            String pkg = app.getPackageName();
            activityManager.killBackgroundProcesses(pkg);
            tmp.add(app);
            size += app.getSize();
        }
        processList.removeAll(tmp);
        // The byte total is turned into a readable size string for this context.
        return Formatter.formatFileSize(this, size);
    }


    public void createDialog() {
        // onCreate calls this before the delayed runnable can reach showCleanDialog, which needs
        // the dialog.
        dialog = new Dialog(this, R.style.unlock_dialog);
        // No title. It has to be requested before showCleanDialog sets the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void bindFacebookAdView(NativeAd ad, View adView) {
        // Fills title, body, call to action, icon and media from the ad, hides the body row when
        // it is empty, then registers adView for the ad's interactions.
        ad.setOnTouchListener(new AdViewTouchListener(this));
        ImageView imageView = (ImageView) adView.findViewById(R.id.clean_result_ad_icon_imageview);
        TextView textView = (TextView) adView.findViewById(R.id.clean_result_ad_title_textview);
        TextView tagTV = (TextView) adView.findViewById(R.id.clean_result_ad_tag_textview);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.clean_result_ad_mediaview);
        Button actionButton = (Button) adView.findViewById(R.id.clean_result_ad_action_button);
        FrameLayout frameLayout = (FrameLayout) adView.findViewById(R.id.clean_result_ad_choice_container);
        actionButton.setText(ad.getAdCallToAction());
        actionButton.setVisibility(View.VISIBLE);
        textView.setText(ad.getAdTitle());
        tagTV.setText(ad.getAdBody());
        if (TextUtils.isEmpty(ad.getAdBody())) {
            tagTV.setVisibility(View.GONE);
        } else {
            tagTV.setVisibility(View.VISIBLE);
        }
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), imageView);
        NativeAd.Image coverImage = ad.getAdCoverImage();
        int imgWidth = coverImage.getWidth();
        int imgHeight = coverImage.getHeight();
        Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Media width is screen width less 36 dp; height keeps the cover's aspect ratio, capped at
        // a third of screen height: e.g. width 1000 px and a 1200 x 628 cover give (1000 / 1200) *
        // 628 = 523 px unless the cap is lower.
        int thumbnailWidth = outMetrics.widthPixels - DensityUtils.dp2px(this, 36);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(thumbnailWidth,
                Math.min((int) (((double) thumbnailWidth / (double) imgWidth) * ((double) imgHeight)),
                        outMetrics.heightPixels / 3)));
        mediaView.setNativeAd(ad);
        // The AdChoices view is created and added only on the first binding; later bindings keep
        // it.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, ad, true);
            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(this, 24), DensityUtils.dp2px(this, 24));
            lParams.gravity = Gravity.RIGHT;
            frameLayout.addView(adChoicesView, lParams);
        }
        ad.registerViewForInteraction(adView);
    }

    @Override
    public void onClick(View v) {
        // Both buttons only dismiss the dialog; DialogDismissListener then calls onBackPressed.
        switch (v.getId()) {
            case R.id.clean_result_clean_tv:
            case R.id.clean_result_cancel_tv:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acity_splash);
        bindViews();
        initState();
        // The animation schedules the dialog 1.5 seconds later, so createDialog below runs well
        // before it is needed.
        startIconAnimation();
        // The returned size string is discarded; only the killing of background processes is used
        // here.
        killProcessesAndFormatSize(listRunningProcesses());
        cleanIntervalMs = 60000L;
        // A positive value is treated as seconds: e.g. 45 gives 45 000 ms; zero or less keeps 60
        // 000.
        long adRequestInterval = AppConfig.getAdRequestInterval(this, 1);
        if (adRequestInterval > 0) {
            cleanIntervalMs = adRequestInterval * 1000;
        }
        createDialog();
        partnerIndex = 0;
        loadPartnerAd(partnerIndex);
        // Preloads a mobvista ad at creation, as showCleanDialog does again after showing the
        // dialog.
        preloadMobvistaAd();
    }
}

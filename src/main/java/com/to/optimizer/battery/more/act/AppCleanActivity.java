/*
 * Opens a two-step dialog for a package named in the launch intent, then tries ad networks in
 * order. onCreate reads the package, installed flag and app name, and shows the prompt. Confirming
 * swaps the same Dialog to a result view, which builds three ad containers and loads partners in
 * database order, with a default order as fallback. loadPartner starts one network by index, and
 * the show methods make one container visible and hide the others. Ad callbacks come from separate
 * listener classes given this activity. onResume reloads from the first partner once the refresh
 * interval has passed and no load is running.
 */
package com.to.optimizer.battery.more.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.PixelUtils;
import com.to.optimizer.battery.common.util.DensityUtils;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.StringUtils;
import com.to.optimizer.battery.common.db.GgclBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Dialog instance is shared by both steps. The ad containers exist only after showResultDialog
 * has inflated resultView.
 */
public class AppCleanActivity extends Activity implements View.OnClickListener {
    /**
     * Created in showDialog and reused for the result view. It is set to null after dismissal in
     * onClick.
     */
    private Dialog dialog;// 创建一个dialog类型的变量，名称为dialog

    private View promptView = null;

    private View resultView = null;

    /**
     * Network names in try order. It is replaced only by a non-empty list from the database,
     * otherwise filled with three defaults.
     */
    private ArrayList<String> partners;

    private String packageName = null;

    /**
     * "1" selects the installed wording, and any other value, including null, selects the
     * not-installed wording.
     */
    private String isInstalled = null;

    private String appName = null;

    /**
     * Starts at 0, so the first onResume check compares against the whole clock value.
     */
    private long lastRefreshTime;

    private long currentTime;

    private long refreshInterval;

    private LinearLayout facebookContainer;

    private NativeAd facebookAd;

    private LinearLayout facebookAdView;

    private AdChoicesView adChoicesView;

    private FrameLayout admobContainer;

    private NativeExpressAdView admobAdView;

    private MvNativeHandler mobvistaHandler;

    private LinearLayout mobvistaContainer;

    private LinearLayout mobvistaView;

    private LinearLayout adContainer;

    Campaign campaign;

    LocationInfo countryHelper;

    /**
     * Position in partners of the network being tried. loadPartner resets it to 0 once it passes
     * the end.
     */
    int partnerIndex;

    /**
     * Assigned outside this class's shown code. showFacebookAd only binds when it is the same
     * instance as facebookAd.
     */
    Ad loadedAd;

    /**
     * True while a network load has started. onResume will not start another chain while it is
     * set.
     */
    boolean adLoading = false;


    /**
     * 提示对话框
     */
    private void showPromptDialog() {
        // 通过LayoutInflater定制我的对话框
        promptView = LayoutInflater.from(this).inflate(
                R.layout.activity_alert_prompt, null);
        // The title highlights the name in blue. The span runs from temp.length() for name length
        // plus 1, so it covers the space before the name. With a 5-char prefix and "Maps", it
        // covers indexes 5 to 9, which is " Maps".
        if (promptView != null) {
            TextView title = (TextView) promptView.findViewById(R.id.alter_title);
            TextView cancelTextView = (TextView) promptView.findViewById(R.id.cancel_btn);
            TextView okTextView = (TextView) promptView.findViewById(R.id.submit_btn);
            SpannableStringBuilder builder;
            String temp;
            // appName is preferred, and packageName is shown only when no app name came in the
            // intent.
            if ("1".equals(isInstalled)) {
                if (appName != null) {
                    temp = getString(R.string.dialog_tips_clean_prefix_tips);
                    String text = temp + " " + appName + " " + getString(R.string.dialog_tips_clean_tips_installed);
                    builder = new SpannableStringBuilder(text);

                    builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + appName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    title.setText(builder);

                } else {
                    temp = getString(R.string.dialog_tips_clean_prefix_tips);
                    String text = temp + " " + packageName + " " + getString(R.string.dialog_tips_clean_tips_installed);
                    builder = new SpannableStringBuilder(text);
                    builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + packageName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    title.setText(builder);
                }

            } else {
                if (appName != null) {
                    temp = getString(R.string.dialog_tips_clean_prefix_tips);
                    String text = temp + " " + appName + " " + getString(R.string.dialog_tips_clean_tips_not_installed);
                    builder = new SpannableStringBuilder(text);
                    builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + appName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    title.setText(builder);

                } else {
                    temp = getString(R.string.dialog_tips_clean_prefix_tips);
                    String text = temp + " " + packageName + " " + getString(R.string.dialog_tips_clean_tips_not_installed);
                    builder = new SpannableStringBuilder(text);
                    builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + 1 + packageName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    title.setText(builder);

                }
            }

            cancelTextView.setOnClickListener(this);
            okTextView.setOnClickListener(this);


            // dialog must already exist, because showDialog creates it before calling this method.
            dialog.setContentView(promptView);

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_HiddenSidesBar);

            // The width is changed after show(), which applies the new attributes to a window that
            // is already showing.
            dialog.show();

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

            // 290 dp at density 2.0 gives 580 px.
            lp.width = dpToPx(290);

            dialog.getWindow().setAttributes(lp);
            // The prompt can be left only through its buttons or back, not by tapping outside it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new PromptDismissListener(this));
        }
    }

    /**
     * Starts the network at partnerIndex. It marks adLoading only for facebook, admob and
     * mobvista. "ziyou" and "none" just hide the containers, and unknown names do nothing. Any
     * exception is swallowed, so a failure leaves adLoading as it was.
     */
    final void loadPartner(int partnerIndex) {
        try {
            // Past the end, the chain stops: the index goes back to 0 and adLoading clears, so
            // onResume may start over later.
            if (partnerIndex >= partners.size()) {
                this.partnerIndex = 0;
                adLoading = false;
                return;
            }
            String partner;
            try {
                partner = partners.get(partnerIndex);
            } catch (Exception e) {
                // A failed lookup falls back to facebook rather than skipping the slot.
                partner = "facebook";
            }
            if ("facebook".equalsIgnoreCase(partner)) {
                adLoading = true;
                loadFacebookAd();
            } else if ("admob".equalsIgnoreCase(partner)) {
                adLoading = true;
                loadAdmobAd();
            } else if ("mobvista".equalsIgnoreCase(partner)) {
                adLoading = true;
                loadMobvistaAd();
            } else if ("ziyou".equalsIgnoreCase(partner)) {
                hideAdViews();
            } else if ("none".equalsIgnoreCase(partner)) {
                hideAdViews();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 结果展示对话框
     */
    private void showResultDialog() {
        // Built anew on each call. The ad container fields below are looked up from this view, so
        // they refer to the latest result dialog.
        resultView = LayoutInflater.from(this).inflate(R.layout.activity_alert_result, null);

        View ignView = resultView.findViewById(R.id.ign_iv);
        View killView = resultView.findViewById(R.id.alter_innervi);


        ignView.setOnClickListener(this);
        killView.setOnClickListener(this);

        TextView title = (TextView) resultView.findViewById(R.id.alter_innertextv);
        String temp;

        SpannableStringBuilder builder;

        // The "1" check picks the installed wording. The span covers the space plus the name, as
        // in the prompt.
        if ("1".equals(isInstalled)) {
            if (appName != null) {
                temp = getString(R.string.dialog_tips_clean_prefix_results);
                String text =  temp + " " + appName + " " + getString(R.string.dialog_tips_clean_results_suffix_installed);
                builder = new SpannableStringBuilder(text);
                builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + 1 + appName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                title.setText(builder);

            } else {
                temp = getString(R.string.dialog_tips_clean_prefix_results);
                String text = temp + " " + packageName + " " + getString(R.string.dialog_tips_clean_results_suffix_installed);
                builder = new SpannableStringBuilder(text);

                builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + 1 + packageName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                title.setText(builder);
            }

        } else {
            if (appName != null) {
                temp = getString(R.string.dialog_tips_clean_prefix_results);
                String text = temp + " " + appName + " " + getString(R.string.dialog_tips_clean_results_suffix_installed);
                builder = new SpannableStringBuilder(text);

                builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + 1 + appName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                title.setText(builder);

            } else {
                temp = getString(R.string.dialog_tips_clean_prefix_results);
                String text = temp + " " + packageName + " " + getString(R.string.dialog_tips_clean_results_suffix_installed);
                builder = new SpannableStringBuilder(text);
                builder.setSpan(new ForegroundColorSpan(0xff0000ff), temp.length(), temp.length() + 1 + packageName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                title.setText(builder);
            }
        }

        // The country is read for the analytics event logged below.
        countryHelper = new LocationInfo(AppCleanActivity.this);

        // Must run before loadPartner, since the show methods use adContainer and the per-network
        // containers it sets.
        initViews();

        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("country", countryHelper.getCountry());
        AnalyticsAgent.logEvent(this, "entry_appclean_activity_count", eventParams);


        if (resultView != null) {
            dialog.setContentView(resultView);

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_HiddenSidesBar);

            // Unlike the prompt, the result view closes on an outside touch.
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

            // The first value from getScreenSize is used as the dialog width, which makes it span
            // the screen across.
            lp.width = AppConfig.getScreenSize(AppCleanActivity.this)[0];
            dialog.getWindow().setAttributes(lp);

            // The chain restarts at the first partner for the new result view, even if an earlier
            // chain from onCreate is still loading.
            partnerIndex = 0;
            loadPartner(partnerIndex);
            preloadMobvista();
        }

        // Set after show(), so it handles the eventual dismissal of the result view.
        dialog.setOnDismissListener(new ResultDismissListener(this));
    }

    private void initViews() {
        adContainer = (LinearLayout) resultView
                .findViewById(R.id.dialog_tips_ad_container);
        loadPartners();
        initFacebookContainer();
        initMobvistaContainer();
    }

    /**
     * Maps each database partner code through AppConfig.getAdNetworkName. An empty result or an
     * exception keeps the current list, and a list that is still empty becomes facebook, admob,
     * mobvista.
     */
    private void loadPartners() {
        try {
            ArrayList<GgclBean> ggcls = OrmDBHelper.getHelper()
                    .getGgclBeanDao().getGgclByPriority(7);
            if (ggcls != null) {
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < ggcls.size(); i++) {
                    list.add(AppConfig.getAdNetworkName(ggcls.get(i).partner));
                }
                // The list is never null at this point. The size check alone stops an empty
                // database result from replacing the partners.
                if (list != null && list.size() > 0) {
                    partners = list;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (partners == null || partners.size() == 0) {
            partners = new ArrayList<String>();
            partners.add("facebook");
            partners.add("admob");
            partners.add("mobvista");
        }
    }

    /**
     * Each container may still be null if the result view was never built, hence the checks.
     */
    private void hideAdViews() {
        if (facebookContainer != null) {
            facebookContainer.setVisibility(View.GONE);
        }
        if (admobContainer != null) {
            admobContainer.setVisibility(View.GONE);
        }
        if (mobvistaContainer != null) {
            mobvistaContainer.setVisibility(View.GONE);
        }
    }

    private void loadFacebookAd() {
        // The placement id comes from the database for the arguments 8, 3, 2. When it is empty,
        // the literal id in the code is used.
        String fbTag = OrmDBHelper.getHelper().getGgclBeanDao().getTag( 8,
                3, 2);
        if (!StringUtils.isEmpty(fbTag)) {
            facebookAd = new NativeAd(this, fbTag);
        } else {
            facebookAd = new NativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        }

        facebookAd.setAdListener(new FacebookAdListener(this));

        // MediaCacheFlag.ALL asks the SDK to cache the ad's media before it reports the ad as
        // loaded.
        facebookAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    private void initFacebookContainer() {
        facebookContainer = (LinearLayout) resultView.findViewById(R.id.dialog_tips_ad_container_fb);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with a non-null root attaches the layout to it and returns the root, so
        // facebookAdView is the container itself, and later lookups search inside it.
        facebookAdView = (LinearLayout) inflater.inflate(R.layout.adview_facebook_appclean, facebookContainer);
    }

    final void showFacebookAd() {
        // Ignores callbacks for an ad that is not the current facebookAd, such as one from an
        // earlier load, and does nothing before the containers exist.
        if (facebookAd == null || facebookAd != loadedAd ||facebookContainer == null) {
            return;
        }
        facebookContainer.setVisibility(View.VISIBLE);

        if (admobContainer != null) {
            admobContainer.setVisibility(View.GONE);
        }
        if (mobvistaContainer != null) {
            mobvistaContainer.setVisibility(View.GONE);
        }
        adContainer.setVisibility(View.VISIBLE);

        // Detaches any earlier registration before bindFacebookAd registers the view again.
        facebookAd.unregisterView();
        bindFacebookAd(facebookAd, facebookAdView);

        facebookAd.setOnTouchListener(new FacebookAdTouchListener(this));


    }

    private void loadAdmobAd() {
        // admobAdView is created once per activity, so later calls do nothing, and admobContainer
        // is set only here.
        if (admobAdView == null) {
            admobContainer = (FrameLayout) resultView
                    .findViewById(R.id.dialog_tips_ad_container_admob);
            admobAdView = new NativeExpressAdView(this);

            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;

            // If the converted width is 360 dp, this gives 340 dp, which lies within the 280 to
            // 1200 range.
            int adWidth = DensityUtils.pxToDp(getApplicationContext(), screenWidth) - 20;
            if (adWidth < 280) {
                adWidth = 280;
            } else if (adWidth > 1200) {
                adWidth = 1200;
            }

            // With the same 360 dp, the height is 340*159/320 + 30 = 168 + 30 = 198 in integer
            // math, which is raised to the floor of 250.
            int adHeight = (PixelUtils.pxToDp(getApplicationContext(), screenWidth) - 20) * 159 / 320 + 30;
            if (adHeight < 250) {
                adHeight = 250;
            } else if (adHeight > 1200) {
                adHeight = 1200;
            }
            AdSize size = new AdSize(adWidth, adHeight);
            admobAdView.setAdSize(size);

            String admobTag = OrmDBHelper.getHelper().getGgclBeanDao().getTag( 8, 3, 3);
            if (!StringUtils.isEmpty(admobTag)) {
                admobAdView.setAdUnitId(admobTag);
            } else {
                admobAdView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
            }

            admobAdView.setAdListener(new AdmobAdListener(AppCleanActivity.this));
            admobContainer.addView(admobAdView);
            AdRequest request = new AdRequest.Builder().build();
            admobAdView.loadAd(request);
        }
    }

    final void showAdmobAd() {
        // Switches containers only when AdMob is not already showing. admobContainer is non-null
        // only after loadAdmobAd has run.
        if (admobContainer.getVisibility() != View.VISIBLE) {
            if (facebookContainer != null) {
                facebookContainer.setVisibility(View.GONE);
            }
            if (mobvistaContainer != null) {
                mobvistaContainer.setVisibility(View.GONE);
            }
            admobContainer.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the SDK to preload one ad with its image for the same unit id that loadMobvistaAd uses.
     */
    final void preloadMobvista() {
        MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_UNIT_ID");
        preloadMap.put("isPreloadImg", true);
        preloadMap.put("ad_num", 1);
        mobVistaSDK.preload(preloadMap);
    }

    /**
     * A new handler is made on each call and replaces the previous one. bindMobvistaView registers
     * its view with whichever handler is current.
     */
    private void loadMobvistaAd() {
        Map<String, Object> properties = MvNativeHandler
                .getNativeProperties("YOUR_MOBVISTA_UNIT_ID");
        properties.put("ad_num", 1);
        mobvistaHandler = new MvNativeHandler(properties, this);
        mobvistaHandler.setAdListener(new MobvistaAdListener(this));
        mobvistaHandler.setTrackingListener(new MobvistaTrackingListener(this));
        mobvistaHandler.load();
    }

    private void initMobvistaContainer() {
        mobvistaContainer = (LinearLayout) resultView.findViewById(R.id.dialog_tips_ad_container_mobvista);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mobvistaView = (LinearLayout) inflater.inflate(R.layout.inmobi_ad_view, mobvistaContainer);
    }


    /**
     * Binds the campaign into the view before making its container the only visible one.
     */
    final void showMobvistaAd() {
        if (mobvistaContainer != null) {
            bindMobvistaView();

            if (admobContainer != null) {
                admobContainer.setVisibility(View.GONE);
            }
            if (facebookContainer != null) {
                facebookContainer.setVisibility(View.GONE);
            }
            mobvistaContainer.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs campaign to be set first. Images load with NO_CACHE and NO_STORE, so Picasso neither
     * reads from nor writes to its memory cache. Both the CTA button and its layout are registered
     * as clickable.
     */
    private void bindMobvistaView() {
        if (mobvistaView != null) {
            LinearLayout mAdCtaLayoutl = (LinearLayout) mobvistaView.findViewById(R.id.mal_cta_layout);
            ImageView mAdSimpleImage = (ImageView) mobvistaView.findViewById(R.id.mal_ad_image);
            ImageView mAdLogo = (ImageView) mobvistaView.findViewById(R.id.mal_ad_logo);
            TextView mAdTitle = (TextView) mobvistaView.findViewById(R.id.mal_ad_title);
            TextView mAdDesc = (TextView) mobvistaView.findViewById(R.id.mal_ad_desc);
            Button mAdCta = (Button) mobvistaView.findViewById(R.id.mal_ad_button);
            Picasso.with(this).load(campaign.getIconUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mAdLogo);
            Picasso.with(this).load(campaign.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mAdSimpleImage);
            mAdTitle.setText(campaign.getAppName());
            mAdDesc.setText(campaign.getAppDesc());
            mAdCta.setText(campaign.getAdCall());
            List<View> views = new ArrayList<>();
            views.add(mAdCtaLayoutl);
            views.add(mAdCta);
            mobvistaHandler.registerView(mAdCta, views, campaign);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values. For example, 290
        // dp at density 1.5 gives 435.5, which becomes 435.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 初始化dialog
     */
    public void showDialog() {
        // The dialog uses its own style and no title bar. showPromptDialog needs this instance to
        // exist first.
        dialog = new Dialog(this, R.style.FullHeightDialog);// 实例化dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置dialog的显示特征
        showPromptDialog(); // 调用显示提示对话框
    }

    public void bindFacebookAd(NativeAd ad, View adView) {
        ad.setOnTouchListener(new FacebookAdViewTouchListener(this));

        ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
        MediaView adMedia = (MediaView) adView.findViewById(R.id.native_ad_image);
        Button adCta = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        FrameLayout adChoicesContainer = (FrameLayout) adView.findViewById(R.id.ad_choices_container);
        adCta.setText(ad.getAdCallToAction());
        adCta.setVisibility(View.VISIBLE);
        adTitle.setText(ad.getAdTitle());
        adBody.setText(ad.getAdBody());
        if (TextUtils.isEmpty(ad.getAdBody())) {
            adBody.setVisibility(View.GONE);
        } else {
            adBody.setVisibility(View.VISIBLE);
        }
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), adIcon);

        // The cover's pixel size sets the media view's aspect ratio below.
        NativeAd.Image adCoverImage = ad.getAdCoverImage();

        int coverWidth = adCoverImage.getWidth();
        int coverHeight = adCoverImage.getHeight();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // scale the cover to the screen width, at most a third of the screen height
        int width = outMetrics.widthPixels - DensityUtils.dpToPx(this, 36);
        // If 36 dp is 108 px on a 1080x1920 screen, the width is 972. A 1200x628 cover then gives
        // 972/1200*628 ≈ 508, which is under the 640 cap, so it is kept.
        int height = (int) (width / (double) coverWidth * coverHeight);
        int maxHeight = outMetrics.heightPixels / 3;
        if (height > maxHeight) {
            height = maxHeight;
        }
        adMedia.setLayoutParams(new FrameLayout.LayoutParams(width, height));


        adMedia.setNativeAd(ad);

        // The AdChoices view is added once. A later bind keeps the first one in the container.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, ad, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 24), DensityUtils.dpToPx(this, 24));
            params.gravity = Gravity.RIGHT;
            adChoicesContainer.addView(adChoicesView, params);
        }

        ad.registerViewForInteraction(adView);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity, and the views are dropped so they are
        // not held.
        super.onBackPressed();
        promptView = null;
        resultView = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reuses the same dialog, so the prompt content is replaced rather than a second
            // window opened.
            case R.id.submit_btn: // 显示结果对话框

                promptView = null;

                showResultDialog();

                break;
            case R.id.ign_iv:
            case R.id.cancel_btn:
            case R.id.alter_innervi:
                promptView = null;
                // dismiss() fires the dismiss listener set on this dialog before the activity
                // finishes.
                dialog.dismiss();
                dialog=null;
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A blank layout sits under the dialog, which holds all the visible content.
        setContentView(R.layout.blank);
        Intent intent = getIntent();
        packageName = intent.getStringExtra("packagename");
        isInstalled = intent.getStringExtra("isinstall");
        appName = intent.getStringExtra("appname");

        // The default refresh interval is 60000 ms. getAdRequestInterval already gives ms (a
        // configured 30 s comes back as 30000).
        refreshInterval = 60000;
        // The value is used only when positive, so 0 or a negative value keeps the 60000 default.
        long interval = AppConfig.getAdRequestInterval(this, 1);
        if (interval > 0) {
            refreshInterval = interval;
        }

        showDialog();


        partnerIndex = 0;
        // Ads start loading while the prompt is still showing, although the containers only exist
        // once the result view is built.
        loadPartner(partnerIndex);
        preloadMobvista();
    }

    @Override
    protected void onResume() {
        super.onResume();

        currentTime = System.currentTimeMillis();
        // With lastRefreshTime at 0, the first resume passes the time test. It reloads only if
        // onCreate's chain did not set adLoading, for example when the first partner is "none".
        if (!adLoading && currentTime - lastRefreshTime >= refreshInterval) {
            lastRefreshTime = currentTime;
            partnerIndex = 0;
            loadPartner(partnerIndex);
            preloadMobvista();
        }
    }
}

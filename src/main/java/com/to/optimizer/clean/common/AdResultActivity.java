/*
 * Result screen whose subclass supplies a title string and an ad type, which onCreate uses to bind
 * views, hide one section, show the "size" extra and load an ad waterfall. The ad type picks
 * placement ids for both the FacebookNativeAd and AdmobBannerView adapters, and both are
 * registered with an AdWaterfall together with a MobvistaNativeAd. The icon and action views lead
 * back to MainActivity, and the scan, clean and cool views open their own screens. Every click
 * path and the back key finish this activity.
 */
package com.to.optimizer.clean.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.AdId;
import com.ads.AdWaterfall;
import com.ads.AdmobBannerView;
import com.ads.FacebookNativeAd;
import com.ads.MobvistaNativeAd;
import com.to.optimizer.battery.cool.act.CoolActivity;
import com.to.optimizer.battery.main.act.MainActivity;
import com.to.optimizer.clean.junk.JunkCollectionActivity;
import com.to.optimizer.clean.pb.PBActivity;

public abstract class AdResultActivity extends Activity implements View.OnClickListener {

    private TextView sizeView;
    private TextView statusView;
    private TextView totalView;
    private TextView batteryView;

    private TextView speedView;
    private TextView scanView;
    private TextView cleanView;
    private TextView coolView;
    private TextView actionView;
    private ImageView iconView;
    private AdWaterfall adManager;

    /**
     * Holds the resolved title text. bindViews compares it with "Optimize" to choose the status
     * text, so it must be set before bindViews runs.
     */
    private String source;

    private RelativeLayout cleanLayout;
    private RelativeLayout batteryLayout;
    private RelativeLayout coolLayout;

    /**
     * The bundle is not read here: the text comes only from the launching intent's "size" extra.
     */
    private void showSize(Bundle savedInstanceState) {
        String size = this.getIntent().getStringExtra("size");
        this.sizeView.setText(size);
    }

    /**
     * Maps ad types 3 to 6 to one unit id each, and any other type falls back to the same id as
     * type 3. For example, type 5 sets ADMOB_UNIT_ID_3.
     */
    private void loadAdmobUnit(AdmobBannerView admobAd, int type) {
        switch (type) {
            case 3:
                admobAd.setDefaultAdId("ADMOB_UNIT_ID_1");
                break;
            case 4:
                admobAd.setDefaultAdId("ADMOB_UNIT_ID_2");
                break;
            case 5:
                admobAd.setDefaultAdId("ADMOB_UNIT_ID_3");
                break;
            case 6:
                admobAd.setDefaultAdId("ADMOB_UNIT_ID_4");
                break;
            default:
                admobAd.setDefaultAdId("ADMOB_UNIT_ID_1");
                break;
        }
    }

    /**
     * Uses the same mapping for the native placement: types 3 to 6 each have their own id, and any
     * other type reuses the type 3 id.
     */
    private void loadFacebookUnit(FacebookNativeAd facebookAd, int type) {
        switch (type) {
            case 3:
                facebookAd.setDefaultAdId("FACEBOOK_PLACEMENT_ID_1");
                break;
            case 4:
                facebookAd.setDefaultAdId("FACEBOOK_PLACEMENT_ID_2");
                break;
            case 5:
                facebookAd.setDefaultAdId("FACEBOOK_PLACEMENT_ID_3");
                break;
            case 6:
                facebookAd.setDefaultAdId("FACEBOOK_PLACEMENT_ID_4");
                break;
            default:
                facebookAd.setDefaultAdId("FACEBOOK_PLACEMENT_ID_1");
                break;
        }
    }

    /**
     * Resolves each view by its resource id and routes five click targets to onClick.
     */
    private void bindViews() {
        ((TextView) this.findViewById(2131230883)).setText(getTitleRes());
        this.sizeView = (TextView) this.findViewById(2131230894);
        this.statusView = (TextView) this.findViewById(2131230893);
        this.totalView = (TextView) this.findViewById(2131230888);
        this.batteryView = (TextView) this.findViewById(2131230902);
        this.speedView = (TextView) this.findViewById(2131230907);
        this.scanView = (TextView) this.findViewById(2131230898);
        this.cleanView = (TextView) this.findViewById(2131230903);
        this.coolView = (TextView) this.findViewById(2131230908);
        this.actionView = (TextView) this.findViewById(2131230909);
        this.iconView = (ImageView) this.findViewById(2131230882);

        this.actionView.setOnClickListener(this);
        this.iconView.setOnClickListener(this);
        this.scanView.setOnClickListener(this);
        this.cleanView.setOnClickListener(this);
        this.coolView.setOnClickListener(this);
        this.cleanLayout = (RelativeLayout) this.findViewById(2131230895);
        this.batteryLayout = (RelativeLayout) this.findViewById(2131230899);
        this.coolLayout = (RelativeLayout) this.findViewById(2131230904);
        // Each ad type hides at most one section: type 4 hides the clean layout, type 3 the
        // battery layout, and type 5 the cool layout while also changing the status text. For any
        // other type, the status text is replaced unless the title reads "Optimize".
        if (this.getAdType() == 4) {
            cleanLayout.setVisibility(View.GONE);
        } else if (this.getAdType() == 3) {
            batteryLayout.setVisibility(View.GONE);
        } else if (this.getAdType() == 5) {
            coolLayout.setVisibility(View.GONE);
            this.statusView.setText(this.getString(2131296587));
        } else if (!this.source.equals("Optimize")) {
            this.statusView.setText(this.getString(2131296588));
        }
    }

    /**
     * Builds a new waterfall and registers three adapters under fixed keys, in the order facebook,
     * admob, mobvista. onCreate calls reload only after this returns.
     */
    private void setupAds() {
        this.adManager = new AdWaterfall(false);
        FacebookNativeAd facebookAd = new FacebookNativeAd(this, 2130903108);
        facebookAd.setAdId(new AdId(this.getAdType(), 3, 2));
        this.loadFacebookUnit(facebookAd, this.getAdType());
        AdmobBannerView admobAd = new AdmobBannerView(this, 0);
        admobAd.setAdId(new AdId(this.getAdType(), 3, 3));
        admobAd.setDefaultAdId("ADMOB_UNIT_ID_3");
        this.loadAdmobUnit(admobAd, this.getAdType());

        MobvistaNativeAd mobvistaAd = new MobvistaNativeAd(this, 2130903136);
        mobvistaAd.setDefaultAdId("MOBVISTA_UNIT_ID");

        adManager.addAdapter("facebook", facebookAd);
        adManager.addAdapter("admob", admobAd);
        adManager.addAdapter("mobvista", mobvistaAd);
    }

    /**
     * This string resource id is used both as the header title and, through getString, as the
     * source that bindViews compares.
     */
    public abstract int getTitleRes();

    /**
     * Decides which section is hidden, which placement ids are loaded, and the first argument of
     * each AdId.
     */
    public abstract int getAdType();

    /**
     * Back runs the default handling, then always opens MainActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * The icon and action views share the branch that returns to MainActivity. Every branch
     * finishes this activity after starting the next screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131230882:
            case 2131230909: {
                this.startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;
            }
            case 2131230898: {
                Intent intent = new Intent(this, JunkCollectionActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
            }
            case 2131230903: {
                Intent intent = new Intent(this, PBActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
            }
            case 2131230908: {
                Intent intent = new Intent(this, CoolActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
            }
        }
    }

    /**
     * These steps must stay in this order: source before bindViews, sizeView bound before
     * showSize, and setupAds creating adManager before reload.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2130903070);
        this.source = this.getString(this.getTitleRes());
        this.bindViews();
        this.showSize(bundle);
        this.setupAds();
        this.adManager.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Result screen that shows a flipping icon on a loading panel over a list with a header and native
 * ads. onCreate sets the layout, reads the "from" extra and the stored location, builds the views
 * and the shared static NativeAdAdapter, and fills the header size. It then logs an entry event
 * with the country and finally calls the subclass hook onContentReady. FlipAnimationListener hides
 * resultPanel when its animation ends, and the back key and bottom bar only close the screen after
 * that.
 */
package com.to.optimizer.clean.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.ads.NativeAdAdapter;
import com.to.optimizer.clean.common.util.EmptyHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseResultActivity extends TrackedActivity implements View.OnClickListener {

    private static final String TAG = BaseResultActivity.class.getSimpleName();
    /**
     * Shared by all instances. initAdapter can create it ahead of time, initViews creates it if it
     * is still null, and onDestroy sets it back to null.
     */
    private static NativeAdAdapter adapter;
    /**
     * Package-private so that FlipAnimationListener can hide it when the flip reaches its end.
     */
    View resultPanel;
    /**
     * Backing list that initViews hands to the adapter through setData.
     */
    List<Object> items = new ArrayList<>();
    private TextView headerSizeView;
    private LinearLayout bottomBar;
    private ListView listView;
    private EmptyHolder reporter;
    private LocationInfo location;
    private String fromSource;
    private boolean loaded = false;

    /**
     * Lets callers create the adapter ahead of time with no data. initViews then keeps that
     * adapter and gives it this activity's items.
     */
    public static void initAdapter(Context context, int type) {
        adapter = new NativeAdAdapter(null, context, type);
    }

    /**
     * Called last in onCreate, after views, header, clicks and the entry event are all in place.
     */
    public abstract void onContentReady();

    public abstract int getTitleRes();

    public abstract int getIconRes();

    public abstract int getItemType();

    /**
     * The size text comes only from the intent's "size" extra, not from the bundle.
     */
    private void setupHeader(Bundle savedInstanceState) {
        String size = this.getIntent().getStringExtra("size");
        this.headerSizeView.setText(size);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setFillAfter(true);
    }

    /**
     * setData runs on whichever adapter exists, so an adapter created earlier by initAdapter still
     * receives this activity's items.
     */
    private void initViews() {
        ((TextView) this.findViewById(2131230887)).setText(this.getTitleRes());
        ((TextView) this.findViewById(2131230883)).setText(this.getTitleRes());
        this.bottomBar = (LinearLayout) findViewById(2131230881);
        if (adapter == null) {
            adapter = new NativeAdAdapter(items, this, getItemType());
        }
        adapter.setData(items);

        this.setupLoadingPanel();

        View headerView = this.createHeaderView();
        this.listView = (ListView) findViewById(R.id.base_result_list);
        this.listView.addHeaderView(headerView);
        this.listView.setOnScrollListener(new BottomScrollListener(this));
        this.listView.setAdapter(adapter);
    }

    /**
     * The header is inflated without a parent and attached with addHeaderView, so headerSizeView
     * is bound here before setupHeader writes to it.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(2130903114, null);
        this.headerSizeView = (TextView) headerView.findViewById(2131231138);
        return headerView;
    }

    private void bindClicks() {
        this.bottomBar.setOnClickListener(this);
    }

    /**
     * The icon animator runs from 0 to 180 over 2000 ms.
     * FlipAnimationListener hides this panel when the value reaches 180.
     */
    public void setupLoadingPanel() {
        this.resultPanel = this.findViewById(2131230885);

        this.resultPanel.setVisibility(View.VISIBLE);
        this.resultPanel.findViewById(2131230886).setOnClickListener(this);
        ImageView imageView = (ImageView) this.resultPanel.findViewById(2131230821);
        imageView.setImageResource(this.getIconRes());

        // The panel shows the same "size" extra that the list header shows.
        String size = this.getIntent().getStringExtra("size");
        TextView sizeView = (TextView) this.resultPanel.findViewById(2131230888);
        sizeView.setText(size);

        float[] floatHolder = new float[]{0.0F, 90.0F};
        ObjectAnimator.ofFloat(imageView, "rotationX", floatHolder);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 180.0F);
        animator.addUpdateListener(new FlipAnimationListener(this, imageView));
        animator.setDuration(2000);
        animator.start();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the result panel is still showing.
        if (this.resultPanel.getVisibility() == View.GONE) {
            this.finish();
            super.onBackPressed();
        }
    }

    /**
     * Only the bottom bar id has a case; any other click routed here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131230881: {
                if (this.resultPanel.getVisibility() == View.GONE) {
                    this.finish();
                }
                break;
            }
        }
    }

    /**
     * initViews must run before setupHeader, because createHeaderView binds headerSizeView there.
     * It must also run before bindClicks, which needs bottomBar.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(0x7f03001c);
        this.fromSource = this.getIntent().getStringExtra("from");
        this.location = new LocationInfo(this);
        this.initViews();
        this.setupHeader(bundle);
        this.bindClicks();
        this.reporter = new EmptyHolder();

        // getCountry returns the text "null" when no location is stored, so this event always
        // carries a country value.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("country", this.location.getCountry());
        AnalyticsAgent.onEvent(this, "entry_jcfinish_activity_count", extras);

        onContentReady();
    }

    /**
     * Clearing the static adapter makes the next instance build a fresh one in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    /**
     * onPageEnd and onPause mirror the onPageStart and onResume calls, using the class simple name
     * as the page tag.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(TAG);
        AnalyticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart(TAG);
        AnalyticsAgent.onResume(this);
    }
}

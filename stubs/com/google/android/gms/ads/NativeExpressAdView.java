/*
 * Stand-in for the Google Mobile Ads SDK's NativeExpressAdView
 * (com.google.android.gms.ads.NativeExpressAdView). A load answers on the main looper: it fills the
 * view with a plain ad built from the unit id (title, body, call-to-action button; nothing is
 * fetched), or an error where the unit id is empty or AdStandIn.answerErrors is set. A click on
 * the ad reports onAdOpened and onAdLeftApplication.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    private boolean destroyed;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * A plain setter here; the SDK throws IllegalStateException when the unit id is set a second
     * time.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK's loadAd throws IllegalStateException when the ad size or unit id is unset; here an
     * empty unit id answers onAdFailedToLoad and a null size gives a full-width card.
     */
    public void loadAd(AdRequest request) {
        destroyed = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                int error = AdStandIn.loadError(adUnitId);
                if (error != AdStandIn.LOADS) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(error);
                    }
                    return;
                }
                fill();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void fill() {
        removeAllViews();
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.rgb(0xe8, 0xf0, 0xfe));
        TextView title = new TextView(context);
        title.setText("Ad " + adUnitId);
        title.setTextColor(Color.BLACK);
        TextView body = new TextView(context);
        body.setText("A plain ad for unit " + adUnitId);
        body.setTextColor(Color.DKGRAY);
        Button action = new Button(context);
        action.setText("Open");
        card.addView(title);
        card.addView(body);
        card.addView(action);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdLeftApplication();
                }
            }
        };
        card.setOnClickListener(click);
        action.setOnClickListener(click);
        float density = context.getResources().getDisplayMetrics().density;
        LayoutParams params = adSize == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
        addView(card, params);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}

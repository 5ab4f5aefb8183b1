/*
 * Stand-in for the Facebook Audience Network SDK's NativeAd (com.facebook.ads.NativeAd). A load
 * answers on the main looper with a plain ad built from the placement id (title, body,
 * call-to-action text; icon and cover are solid colours, nothing is fetched), or an error where
 * the placement id is empty or AdStandIn.answerErrors is set. A click on a registered view
 * reports onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        ICON, IMAGE;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }

    public static class Image {
        private final int width;
        private final int height;
        final int color;

        Image(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final String placementId;
    private AdListener listener;
    private View.OnTouchListener touchListener;
    private final List<View> registered = new ArrayList<View>();
    private boolean destroyed;
    private String title;
    private String body;
    private String callToAction;
    private Image icon;
    private Image cover;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The flags are ignored in this stub. In the SDK they choose which images are cached before
     * onAdLoaded is reported.
     */
    public void loadAd(EnumSet<MediaCacheFlag> flags) {
        destroyed = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                AdError error = AdStandIn.loadError(placementId);
                if (error != null) {
                    listener.onError(NativeAd.this, error);
                    return;
                }
                int hue = (placementId.hashCode() & 0x7fffffff) % 360;
                title = "Ad " + placementId;
                body = "A plain ad for placement " + placementId;
                callToAction = "Learn More";
                icon = new Image(128, 128, Color.HSVToColor(new float[]{hue, 0.6f, 0.8f}));
                cover = new Image(1200, 628, Color.HSVToColor(new float[]{hue, 0.3f, 0.9f}));
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    /**
     * Sets the colour at once and never downloads anything, whereas the SDK fetches the image from
     * its URL.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        for (View view : registered) {
            view.setOnTouchListener(touchListener);
        }
    }

    /** Clicks on the view and on every view inside it report onAdClicked. */
    public void registerViewForInteraction(View view) {
        unregisterView();
        register(view);
    }

    private void register(View view) {
        registered.add(view);
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnTouchListener(null);
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    public void destroy() {
        unregisterView();
        destroyed = true;
    }

    int coverColor() {
        return cover == null ? Color.LTGRAY : cover.color;
    }
}

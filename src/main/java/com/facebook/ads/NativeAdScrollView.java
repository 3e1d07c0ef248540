/*
 * Builds the pager in one of three ways, chosen by constructor: a caller's AdViewProvider, a
 * NativeAdView.Type template, or a height in dp with optional attributes. All three funnel into
 * one private constructor that hands everything, with maxAds, to a NativeAdScrollViewApi built
 * around this view.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.internal.api.NativeAdScrollViewApi;
import com.facebook.ads.redexgen.X.GV;

/**
 * A horizontal pager of the ads of a loaded NativeAdsManager.
 */
public class NativeAdScrollView extends LinearLayout {
    private final NativeAdScrollViewApi api;

    /**
     * Caller-side factory for page views: createView gets each ad with its position, and
     * destroyView gets the same ad and view back.
     */
    public interface AdViewProvider {
        View createView(NativeAd nativeAd, int position);

        void destroyView(NativeAd nativeAd, View view);
    }

    public NativeAdScrollView(Context context, NativeAdsManager adsManager, @Nullable AdViewProvider viewProvider, int maxAds) {
        // Options a form does not use are passed as 0 or null, e.g. a height of 0 when the
        // provider builds pages.
        this(context, adsManager, viewProvider, 0, null, null, maxAds);
    }

    public NativeAdScrollView(Context context, NativeAdsManager adsManager, @Nullable NativeAdView.Type type, @Nullable NativeAdViewAttributes attributes, int maxAds) {
        this(context, adsManager, null, 0, type, attributes, maxAds);
    }

    public NativeAdScrollView(Context context, NativeAdsManager adsManager, int heightInDp, @Nullable NativeAdViewAttributes attributes, int maxAds) {
        this(context, adsManager, null, heightInDp, null, attributes, maxAds);
    }

    private NativeAdScrollView(Context context, NativeAdsManager adsManager, @Nullable AdViewProvider viewProvider, int heightInDp, @Nullable NativeAdView.Type type, @Nullable NativeAdViewAttributes attributes, int maxAds) {
        super(context);
        // The api receives this view, the context, the manager and every option; the view keeps
        // only the api reference.
        this.api = new GV(this, context, adsManager, viewProvider, heightInDp, type, attributes, maxAds);
    }

    public void setInset(int inset) {
        this.api.setInset(inset);
    }
}

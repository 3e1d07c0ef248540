/*
 * Loads a batch of native ads for one placement and hands them out one at a time. loadAds starts
 * an AdLoader with this controller as its listener. onAdLoaded wraps each returned adapter in a
 * NativeAd, restarts the cycle, marks the batch loaded and tells the public listener. onError
 * forwards the error as an AdError. nextNativeAd then cycles through the wrapped ads until the
 * next load replaces them.
 */
package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.X.KW;
import com.facebook.ads.redexgen.X._25;

import java.util.ArrayList;
import java.util.List;

/**
 * The inside of NativeAdsManager. The ads it builds ask it whether they are invalidated.
 */
public final class AdsManagerController extends AdLoaderListener {
    private final Context context;
    private final String placementId;
    private final int numAdsRequested;
    private final List<NativeAd> ads = new ArrayList<>();
    /**
     * Counts the calls to nextNativeAd since the last load and picks which ad comes next;
     * onAdLoaded resets it to 0.
     */
    private int nextIndex;
    private boolean loaded;
    @Nullable
    private AdLoader adLoader;
    @Nullable
    private NativeAdsManager.Listener listener;

    public AdsManagerController(Context context, String placementId, int numAdsRequested) {
        this.context = context;
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(@Nullable NativeAdsManager.Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        // The request asks for numAdsRequested ads of this placement.
        _25 config = new _25(this.placementId, KW.NATIVE_UNKNOWN, AdPlacementType.NATIVE, null, this.numAdsRequested);
        this.adLoader = new AdLoader(this.context, config);
        this.adLoader.setListener(this);
        this.adLoader.loadAd(null);
    }

    @Override
    public void onAdLoaded(List<NativeAdapter> adapters) {
        // A new load replaces the earlier ads and starts the cycle again at the first.
        this.ads.clear();
        this.nextIndex = 0;
        for (NativeAdapter adapter : adapters) {
            // Each item gets the loader's placement definition, a fresh traversal predicate and
            // this controller.
            this.ads.add(new NativeAd(this.context, new NativeAdItem(this.context, adapter, this.adLoader.getPlacementDefinition(), NativeAdItem.createTraversalPredicate(), this)));
        }
        this.loaded = true;
        if (this.listener != null) {
            this.listener.onAdsLoaded();
        }
    }

    @Override
    public void onError(AdErrorFactory error) {
        if (this.listener != null) {
            this.listener.onAdError(error.toAdError());
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isAdInvalidated() {
        // Before loadAds there is no loader, so the ads count as invalidated.
        return this.adLoader == null || this.adLoader.isAdInvalidated();
    }

    /**
     * Counts distinct ads, not how many times nextNativeAd can hand them out.
     */
    public int getUniqueNativeAdCount() {
        return this.ads.size();
    }

    /**
     * Goes round the loaded ads. After the first round each ad comes back as a new NativeAd on the
     * same adapter, so one ad is never registered with two views.
     */
    @Nullable
    public NativeAd nextNativeAd() {
        // Returns null before any load, or when the load returned no adapters.
        if (this.ads.isEmpty()) {
            return null;
        }
        // Example with 3 ads: calls 0, 1 and 2 return the stored ads. Call 3 maps to ad 0, and
        // since 3 is not below 3 it returns a new NativeAd built on a copy of ad 0's item.
        int index = this.nextIndex++;
        NativeAd ad = this.ads.get(index % this.ads.size());
        if (index < this.ads.size()) {
            return ad;
        }
        return new NativeAd(this.context, new NativeAdItem((NativeAdItem) ad.getInternalNativeAd()));
    }
}

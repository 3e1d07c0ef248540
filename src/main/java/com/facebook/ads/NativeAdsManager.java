/*
 * Thin wrapper that forwards each call to an AdsManagerController built from the context, the
 * placement and the requested count.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.impl.AdsManagerController;

/**
 * Loads a set of native ads for one placement in a single request and hands them out in turn.
 */
public class NativeAdsManager {
    private final AdsManagerController controller;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        // numAdsRequested goes straight to the controller; no range check happens here.
        this.controller = new AdsManagerController(context, placementId, numAdsRequested);
    }

    public void setListener(@Nullable Listener listener) {
        this.controller.setListener(listener);
    }

    public void loadAds() {
        this.controller.loadAds();
    }

    public boolean isLoaded() {
        return this.controller.isLoaded();
    }

    public int getUniqueNativeAdCount() {
        return this.controller.getUniqueNativeAdCount();
    }

    /**
     * Marked Nullable, so callers must handle a null ad.
     */
    @Nullable
    public NativeAd nextNativeAd() {
        return this.controller.nextNativeAd();
    }
}

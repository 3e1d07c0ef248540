/*
 * Public face of a native ad: each method forwards to the NativeAdBaseApi given at construction.
 * The placement-id constructor creates that api as a NativeAdItem with a traversal predicate. The
 * class keeps no other state, and its enums name media caching choices and the component tags that
 * tagView attaches to views.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.redexgen.X.Gh;
import com.facebook.ads.redexgen.impl.NativeAdItem;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    public enum NativeComponentTag {
        AD_ICON,
        AD_TITLE,
        AD_COVER_IMAGE,
        AD_SUBTITLE,
        AD_BODY,
        AD_CALL_TO_ACTION,
        AD_SOCIAL_CONTEXT,
        AD_CHOICES_ICON,
        AD_OPTIONS_VIEW,
        AD_MEDIA;

        /**
         * Each call makes a new Gh and hands it the view and the tag.
         */
        public static void tagView(View view, NativeComponentTag tag) {
            new Gh().tagView(view, tag);
        }
    }

    /**
     * Final, so every call on this ad reaches the same internal object for its whole life.
     */
    private final NativeAdBaseApi internalNativeAd;

    /**
     * Package-private constructors, so apps get instances through subclasses such as NativeAd or
     * through fromBidPayload.
     */
    NativeAdBase(Context context, String placementId) {
        this(new NativeAdItem(context, placementId, NativeAdItem.createTraversalPredicate()));
    }

    NativeAdBase(NativeAdBaseApi internalNativeAd) {
        this.internalNativeAd = internalNativeAd;
    }

    /**
     * Delegates to NativeAdItem.createNativeAd; any exception it throws reaches the caller
     * unchanged.
     */
    public static NativeAdBase fromBidPayload(Context context, String placementId, String bidPayload) throws Exception {
        return NativeAdItem.createNativeAd(context, placementId, bidPayload);
    }

    public NativeAdBaseApi getInternalNativeAd() {
        return internalNativeAd;
    }

    public void setAdListener(NativeAdListener listener) {
        // Passes this public object along with the listener.
        internalNativeAd.setAdListener(listener, this);
    }

    public void setExtraHints(ExtraHints extraHints) {
        internalNativeAd.setExtraHints(extraHints);
    }

    public void loadAd() {
        internalNativeAd.loadAd();
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        // The flag chooses between NONE and ALL media caching for this load.
        internalNativeAd.loadAd(mediaCacheFlag);
    }

    public void loadAdFromBid(String bidPayload) {
        internalNativeAd.loadAdFromBid(bidPayload);
    }

    public void loadAdFromBid(String bidPayload, MediaCacheFlag mediaCacheFlag) {
        internalNativeAd.loadAdFromBid(bidPayload, mediaCacheFlag);
    }

    public void downloadMedia() {
        internalNativeAd.downloadMedia();
    }

    public boolean isAdLoaded() {
        return internalNativeAd.isAdLoaded();
    }

    public boolean isAdInvalidated() {
        return internalNativeAd.isAdInvalidated();
    }

    public void unregisterView() {
        internalNativeAd.unregisterView();
    }

    @Override
    public String getPlacementId() {
        return internalNativeAd.getPlacementId();
    }

    @Override
    public void destroy() {
        internalNativeAd.destroy();
    }
}

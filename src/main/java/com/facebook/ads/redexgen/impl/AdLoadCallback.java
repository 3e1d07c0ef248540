package com.facebook.ads.redexgen.impl;

import com.facebook.ads.internal.protocol.AdErrorType;

/**
 * Hands a loaded adapter to its ad once the cache has its media. A failed download stops the
 * load only when the request asked to fail on cache failure.
 */
public class AdLoadCallback {
    private final NativeAdItem item;
    private final NativeAdapter adapter;
    private final boolean notifyAdLoaded;

    public AdLoadCallback(NativeAdItem item, NativeAdapter adapter, boolean notifyAdLoaded) {
        this.item = item;
        this.adapter = adapter;
        this.notifyAdLoaded = notifyAdLoaded;
    }

    public void onCacheDone(boolean success) {
        AdEventListener listener = NativeAdItem.adListenerOf(item);
        AdLoader loader = NativeAdItem.adLoaderOf(item);
        // A load whose ad was destroyed meanwhile reports nothing.
        if (notifyAdLoaded && loader == null) {
            return;
        }
        // A failed download stops the load only with a loader whose config.G is set. Otherwise the
        // adapter is still set.
        if (!success && loader != null && loader.config.G) {
            if (listener != null) {
                listener.onError(AdErrorFactory.create(AdErrorType.CACHE_FAILURE_ERROR));
            }
            return;
        }
        // Set before the listener runs, so the listener sees the new ad.
        item.adapter = adapter;
        if (listener != null) {
            if (notifyAdLoaded) {
                listener.onAdLoaded();
            }
            // Media loaded is reported only after a fully successful download with
            // MediaCacheFlag.ALL.
            if (success && NativeAdItem.mediaCacheFlagOf(item) == MediaCacheFlag.ALL) {
                listener.onMediaLoaded();
            }
        }
    }
}

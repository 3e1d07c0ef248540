package com.facebook.ads.redexgen.impl;

import java.util.List;

/**
 * Binds the loader's first adapter to the native ad, and passes load errors to its listener.
 */
public final class LoaderListener extends AdLoaderListener {
    private final NativeAdItem item;

    public LoaderListener(NativeAdItem item) {
        this.item = item;
    }

    @Override
    public void onAdLoaded(List<NativeAdapter> adapters) {
        // Only the first adapter is bound; an empty list throws IndexOutOfBoundsException here.
        NativeAdItem.registerAdapterOf(item, adapters.get(0), true);
    }

    @Override
    public void onError(AdErrorFactory error) {
        AdEventListener listener = NativeAdItem.adListenerOf(item);
        if (listener != null) {
            listener.onError(error);
        }
    }
}

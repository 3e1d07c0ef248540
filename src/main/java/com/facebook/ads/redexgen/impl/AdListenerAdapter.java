/*
 * Each internal callback becomes one call to the app's listener, always naming the public ad fixed
 * at construction. Media loading reaches the app as onMediaDownloaded.
 */
package com.facebook.ads.redexgen.impl;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

/**
 * Passes the internal events of a native ad to the app's listener, naming the public ad.
 */
public final class AdListenerAdapter extends AdEventListener {
    private final NativeAdListener listener;
    private final NativeAdBase ad;

    public AdListenerAdapter(NativeAdItem item, NativeAdListener listener, NativeAdBase ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onError(AdErrorFactory error) {
        // toAdError turns the internal error type into its public error code.
        listener.onError(ad, error.toAdError());
    }

    @Override
    public void onMediaLoaded() {
        listener.onMediaDownloaded(ad);
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked(ad);
    }

    @Override
    public void onLoggingImpression() {
        listener.onLoggingImpression(ad);
    }
}

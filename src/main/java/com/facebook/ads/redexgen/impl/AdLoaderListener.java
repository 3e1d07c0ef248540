/*
 * Callbacks for an ad load and for the loaded ad. Every method is empty, so a subclass overrides
 * only the events it needs.
 */
package com.facebook.ads.redexgen.impl;

import java.util.List;

public abstract class AdLoaderListener {
    public void onAdLoaded(List<NativeAdapter> adapters) {
    }

    public void onError(AdErrorFactory error) {
    }

    public void onLoggingImpression() {
    }

    public void onAdClicked() {
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewardedVideoClosed() {
    }
}

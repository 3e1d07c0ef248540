/*
 * Ad event callbacks that all do nothing by default, so a subclass overrides only the events it
 * needs.
 */
package com.facebook.ads.redexgen.impl;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onError(AdErrorFactory error) {
    }

    public void onMediaLoaded() {
    }

    public void onAdClicked() {
    }

    public void onLoggingImpression() {
    }
}

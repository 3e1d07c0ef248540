package com.facebook.ads.redexgen.impl;

// Passes the adapter's click and impression reports of a registered ad on to the ad's listener.
public final class RegistrationCallback implements AdapterListener {
    private final NativeAdItem ad;

    public RegistrationCallback(NativeAdItem ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        // The listener is looked up on every call, so one set after registration is still reached;
        // with none set, nothing is told.
        AdEventListener listener = NativeAdItem.adListenerOf(ad);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onLoggingImpression() {
        AdEventListener listener = NativeAdItem.adListenerOf(ad);
        // Only the first "impression" the tracker sees reaches the listener; later adapter reports
        // are dropped.
        if (listener != null && NativeAdItem.listenerTrackerOf(ad).isFirst("impression")) {
            listener.onLoggingImpression();
        }
    }
}

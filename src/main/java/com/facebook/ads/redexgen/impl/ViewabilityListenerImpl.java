package com.facebook.ads.redexgen.impl;

import android.view.View;

import java.lang.ref.WeakReference;

// Logs the impression once the checker finds the media or icon view visible long enough.
public final class ViewabilityListenerImpl implements ScrollListener {
    private final NativeAdItem ad;

    public ViewabilityListenerImpl(NativeAdItem ad, View mediaView, boolean isIconView) {
        this.ad = ad;
    }

    @Override
    public void onViewable() {
        // The impression is logged through the adapter first; the weakly held listener is told
        // only if still reachable.
        NativeAdapter adapter = ad.getAdapter();
        if (adapter != null) {
            adapter.logImpression();
        }
        WeakReference<ScrollListener> ref = NativeAdItem.viewabilityListenerRefOf(ad);
        if (ref != null && ref.get() != null) {
            ref.get().onViewable();
        }
    }
}

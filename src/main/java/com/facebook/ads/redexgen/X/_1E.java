/*
 * An image loader listener tied to one adapter position. It passes the load result, together with
 * that position, to the adapter's _1F listener, and does nothing when no listener is set.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.impl.ImageLoader;
import com.facebook.ads.redexgen.impl.NativeAdItem;

public final class _1E implements ImageLoader.Listener {
    private final _1H B;
    private final int C;

    public _1E(_1H adapter, int position, NativeAdItem item) {
        this.B = adapter;
        this.C = position;
    }

    @Override
    public final void onImageLoaded(boolean success) {
        _1F listener = _1H.B(this.B);
        if (listener != null) {
            listener.B(this.C, success);
        }
    }
}

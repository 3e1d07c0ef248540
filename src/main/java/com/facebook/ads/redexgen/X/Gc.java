/*
 * Callback that puts a loaded icon drawable into the banner's ImageView and always passes the
 * result, drawable or null, on to the ad.
 */
package com.facebook.ads.redexgen.X;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.facebook.ads.redexgen.impl.NativeAdItem;

public final class Gc {
    private final ImageView B;
    private final NativeAdItem C;

    public Gc(Gf bannerAd, ImageView iconView, NativeAdItem ad) {
        this.B = iconView;
        this.C = ad;
    }

    // A null icon reaches the ad as a failed media load.
    public final void A(@Nullable Drawable icon) {
        // A null drawable leaves whatever the view showed before.
        if (icon != null) {
            this.B.setImageDrawable(icon);
        }
        this.C.setLoadedDrawable(icon);
    }
}

/*
 * Adapts a numeric enum code to NativeAdViewTypeApi by resolving it once through KJ.B and
 * forwarding height, value and width to the stored KJ.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.api.NativeAdViewTypeApi;

public final class GX implements NativeAdViewTypeApi {
    private final KJ B;

    public GX(int enumCode) {
        this.B = KJ.B(enumCode);
    }

    @Override
    public final int getHeight() {
        return this.B.A();
    }

    @Override
    public final int getValue() {
        return this.B.B();
    }

    @Override
    public final int getWidth() {
        return this.B.C();
    }
}

/*
 * Banner sizes in dp, each with a width and a height, which A() maps to a public AdSize.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AdSize;

public enum KV {
    F(320, 50),
    G(320, 90),
    I(320, 250),
    H(0, 0);

    private final int B;
    private final int A;

    KV(int width, int height) {
        this.B = width;
        this.A = height;
    }

    public final int getWidth() {
        return this.B;
    }

    public final int getHeight() {
        return this.A;
    }

    public final AdSize A() {
        switch (this) {
            case F:
                return AdSize.BANNER_HEIGHT_50;
            case G:
                return AdSize.BANNER_HEIGHT_90;
            case I:
                return AdSize.RECTANGLE_HEIGHT_250;
            // H, the 0 by 0 size, is the only constant that reaches this branch, so it maps to
            // INTERSTITIAL.
            default:
                return AdSize.INTERSTITIAL;
        }
    }
}

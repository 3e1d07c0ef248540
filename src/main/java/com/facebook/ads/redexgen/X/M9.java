/*
 * An immutable size that keeps the height in B and the width in C.
 */
package com.facebook.ads.redexgen.X;

public final class M9 {
    public final int B;
    public final int C;

    public M9(int height, int width) {
        this.B = height;
        this.C = width;
    }
}

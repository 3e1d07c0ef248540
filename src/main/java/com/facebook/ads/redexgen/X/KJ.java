/*
 * Native ad sizes, each with a code, width, height and value. B(int) finds a size by its code.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

public enum KJ {
    /**
     * Every size has width -1, and RECT_DYNAMIC's height is -1 too. In each constant the code
     * equals the value.
     */
    NATIVE_BANNER_50(5, -1, 50, 5),
    NATIVE_BANNER_100(1, -1, 100, 1),
    NATIVE_BANNER_120(2, -1, 120, 2),
    NATIVE_300(3, -1, 300, 3),
    NATIVE_400(4, -1, 400, 4),
    RECT_DYNAMIC(0, -1, -1, 0);

    private final int B;
    private final int E;
    private final int C;
    private final int D;

    KJ(int code, int width, int height, int value) {
        this.B = code;
        this.E = width;
        this.C = height;
        this.D = value;
    }

    @Nullable
    public static KJ B(int code) {
        // A linear search over the constants, so an unknown code such as 6 gives null.
        for (KJ size : values()) {
            if (size.B == code) {
                return size;
            }
        }
        return null;
    }

    /**
     * A() returns the height field C, B() the value D, and C() the width E.
     */
    public final int A() {
        return this.C;
    }

    public final int B() {
        return this.D;
    }

    public final int C() {
        return this.E;
    }
}

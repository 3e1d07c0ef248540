package com.facebook.ads.redexgen.X;

public final class MY {
    private MY() {}

    // A tablet is a display whose shorter side is at least 600 dp.
    public static boolean B(int widthDp, int heightDp) {
        // For example, 600 x 1024 is a tablet and 411 x 731 is not. Orientation does not matter.
        return Math.min(widthDp, heightDp) >= 600;
    }
}

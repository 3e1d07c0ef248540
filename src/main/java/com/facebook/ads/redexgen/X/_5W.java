package com.facebook.ads.redexgen.X;

public final class _5W {
    // Mixes each ARGB channel: ratio 0 gives the first color, 1 the second.
    public static int C(int firstColor, int secondColor, float ratio) {
        int blended = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int first = (firstColor >>> shift) & 0xFF;
            int second = (secondColor >>> shift) & 0xFF;
            blended |= Math.round(first + (second - first) * ratio) << shift;
        }
        return blended;
    }
}

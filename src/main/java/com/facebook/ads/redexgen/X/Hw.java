package com.facebook.ads.redexgen.X;

// Error report subtypes.
public final class Hw {
    /**
     * Logged as a number before the error text.
     */
    public static final int Y = 2004;
}

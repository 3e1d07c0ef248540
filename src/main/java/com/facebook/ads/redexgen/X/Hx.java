package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.impl.AdLogger;

// Error reports of the SDK's own failures.
public final class Hx {
    private Hx() {}

    /**
     * For example, category "x" and subtype 2004 log under "error_x" as "2004 " plus the error.
     */
    public static void D(Context context, String category, int subtype, Hv error) {
        AdLogger.log("error_" + category, subtype + " " + error.A);
    }
}

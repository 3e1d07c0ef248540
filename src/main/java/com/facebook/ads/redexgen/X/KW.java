/*
 * Ad templates, each with the integer that Ki writes into a request as its template; fromValue
 * maps an integer back to its template.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

public enum KW {
    WEBVIEW_BANNER_LEGACY(4),
    WEBVIEW_BANNER_50(5),
    WEBVIEW_BANNER_90(6),
    WEBVIEW_BANNER_250(7),
    WEBVIEW_INTERSTITIAL_HORIZONTAL(100),
    WEBVIEW_INTERSTITIAL_VERTICAL(101),
    WEBVIEW_INTERSTITIAL_TABLET(102),
    NATIVE_UNKNOWN(200),
    NATIVE_BANNER(201),
    REWARDED_VIDEO(400);

    private final int B;

    KW(int value) {
        this.B = value;
    }

    public final int getValue() {
        return this.B;
    }

    @Nullable
    public static KW fromValue(int value) {
        // The values are all distinct, so the first match is the only one. An integer with no
        // template, such as 3, gives null.
        for (KW template : values()) {
            if (template.B == value) {
                return template;
            }
        }
        return null;
    }
}

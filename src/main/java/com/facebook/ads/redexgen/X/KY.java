/*
 * Maps ad sizes (KV) to web view templates (KW) and back, picks an interstitial template from the
 * screen size, and sets a web view's layout size for a banner. The static map B holds the three
 * banner pairings. Sizes not in the map fall back to a legacy template, and templates not in the
 * map fall back to a 320x50 banner.
 */
package com.facebook.ads.redexgen.X;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;

import java.util.HashMap;
import java.util.Map;

public final class KY {
    private static final Map<KV, KW> B = new HashMap<>();

    static {
        B.put(KV.I, KW
                .WEBVIEW_BANNER_250);
        B.put(KV.G, KW.WEBVIEW_BANNER_90);
        B.put(KV.F, KW.WEBVIEW_BANNER_50);
    }

    private KY() {}

    public static AdSize B(KW adTemplate) {
        // This is a reverse lookup that scans the entries. The three mapped templates are
        // distinct, so at most one entry matches.
        for (Map.Entry<KV, KW> entry : B.entrySet()) {
            if (entry.getValue() == adTemplate) {
                return entry.getKey().A();
            }
        }
        return AdSize.BANNER_320_50;
    }

    public static KW C(DisplayMetrics displayMetrics) {
        // Pixel sizes are converted to dp and truncated. For example, 1080x1920 at density 3.0
        // gives 360x640, which is treated as vertical unless MY.B accepts it first.
        int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        int heightDp = (int) (displayMetrics.heightPixels / displayMetrics.density);
        if (MY.B(widthDp, heightDp)) {
            return KW.WEBVIEW_INTERSTITIAL_TABLET;
        }
        if (heightDp > widthDp) {
            return KW.WEBVIEW_INTERSTITIAL_VERTICAL;
        }
        return KW.WEBVIEW_INTERSTITIAL_HORIZONTAL;
    }

    public static KW D(KV adSize) {
        KW adTemplate = B.get(adSize);
        return adTemplate == null ? KW.WEBVIEW_BANNER_LEGACY : adTemplate;
    }

    public static void E(DisplayMetrics displayMetrics, View adWebView,
            final KV adSize) {
        int displayWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        // The ad gets the full screen width when the screen is at least the ad's dp width, and
        // otherwise the ad width in pixels rounded up. A 50 dp height at density 2.625 becomes
        // ceil(131.25) = 132 px.
        int width = displayWidthDp >= adSize.getWidth() ? displayMetrics.widthPixels :
                (int) Math.ceil(adSize.getWidth() * displayMetrics.density);
        int height = (int) Math.ceil(adSize.getHeight() * displayMetrics.density);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adWebView.setLayoutParams(layoutParams);
    }
}

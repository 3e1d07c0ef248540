/*
 * Pins fixed expected values for ad type codes, banner and interstitial template choices, layout
 * sizes on given screens, and view tagging. The size code is fed hand-built DisplayMetrics.
 */
package com.facebook.ads.redexgen.X;

import static com.facebook.ads.AdSize.*;
import static com.facebook.ads.NativeAdBase.NativeComponentTag.*;
import static com.facebook.ads.redexgen.X.KW.*;
import static org.junit.Assert.*;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTypesAndSizesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh view; within
     * sizesAndTemplates both layout calls reuse it.
     */
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void typeCodeGivesHeightWidthAndValue() {
        GX banner = new GX(1);
        assertEquals(100, banner.getHeight());
        assertEquals(-1, banner.getWidth());
        assertEquals(1, banner.getValue());
    }

    @Test
    public void taggedViewReadsBackAndNullsAreIgnored() {
        tagView(view, AD_TITLE);
        tagView(view, null);
        tagView(null, AD_BODY);
        // The tag from the first call survives: neither the null tag nor the null view may change
        // it or throw.
        assertEquals(AD_TITLE, view.getTag(MZ.A));
    }

    @Test
    public void sizesAndTemplates() {
        assertEquals(WEBVIEW_BANNER_90, KY.D(KV.G));
        assertEquals(WEBVIEW_BANNER_LEGACY, KY.D(KV.H));
        assertEquals(WEBVIEW_BANNER_LEGACY, KY.D(null));
        assertEquals(RECTANGLE_HEIGHT_250, KY.B(WEBVIEW_BANNER_250));
        assertEquals(BANNER_320_50, KY.B(NATIVE_BANNER));
        assertEquals(BANNER_320_50, KY.B(null));

        // 1080 by 1920 px at density 2.625 is about 411 by 731 dp, a portrait phone.
        assertEquals(WEBVIEW_INTERSTITIAL_VERTICAL, KY.C(metrics(1080, 1920, 2.625f)));
        assertEquals(WEBVIEW_INTERSTITIAL_HORIZONTAL, KY.C(metrics(1920, 1080, 2.625f)));
        // A square screen is expected to get the horizontal template.
        assertEquals(WEBVIEW_INTERSTITIAL_HORIZONTAL, KY.C(metrics(500, 500, 1f)));
        // 1600 by 2560 px at density 2 is 800 by 1280 dp.
        assertEquals(WEBVIEW_INTERSTITIAL_TABLET, KY.C(metrics(1600, 2560, 2f)));

        KY.E(metrics(1080, 1920, 2.625f), view, KV.I);
        var params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(1080, params.width);
        assertEquals(657, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        KY.E(metrics(300, 600, 1.5f), view, KV.F);
        // 480 and 75 are 320 and 50 times the density of 1.5.
        assertEquals(480, view.getLayoutParams().width);
        assertEquals(75, view.getLayoutParams().height);
    }

    private static DisplayMetrics metrics(int width, int height, float density) {
        // Only width, height and density are set; every other field keeps its default.
        var metrics = new DisplayMetrics();
        metrics.widthPixels = width;
        metrics.heightPixels = height;
        metrics.density = density;
        return metrics;
    }
}

/*
 * Static entry point that turns a NativeBannerAd into a finished View. Both render overloads hand
 * their arguments to one shared NativeBannerAdViewApi instance; the second also passes
 * NativeAdViewAttributes. Type holds the preset banner sizes, and each constant reads its width
 * and height from an object built from its code.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.api.NativeAdViewTypeApi;
import com.facebook.ads.internal.api.NativeBannerAdViewApi;
import com.facebook.ads.redexgen.X.GX;
import com.facebook.ads.redexgen.X.Gg;

public final class NativeBannerAdView {
    private static final NativeBannerAdViewApi API = new Gg();

    public enum Type {
        HEIGHT_50(5),
        HEIGHT_100(1),
        HEIGHT_120(2);

        /**
         * Each constant has a fixed code that differs from its ordinal: HEIGHT_50 is first but
         * carries 5. getEnumCode returns the code unchanged.
         */
        private final int enumCode;
        private final NativeAdViewTypeApi size;

        Type(int enumCode) {
            this.enumCode = enumCode;
            this.size = new GX(enumCode);
        }

        public int getEnumCode() {
            return enumCode;
        }

        public int getWidth() {
            return size.getWidth();
        }

        public int getHeight() {
            return size.getHeight();
        }
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return API.render(context, nativeBannerAd, type);
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type, NativeAdViewAttributes attributes) {
        return API.render(context, nativeBannerAd, type, attributes);
    }
}

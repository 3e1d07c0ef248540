/*
 * Static entry for rendering a ready-made view of a loaded NativeAd. The four overloads add a
 * Type, attributes or both, and each forwards to one NativeAdViewApi shared by all callers.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.api.NativeAdViewApi;
import com.facebook.ads.internal.api.NativeAdViewTypeApi;
import com.facebook.ads.redexgen.X.GW;
import com.facebook.ads.redexgen.X.GX;

public final class NativeAdView {
    private static final NativeAdViewApi API = new GW();

    /**
     * Each template carries an enum code, 3 or 4, and reads its width and height from a
     * NativeAdViewTypeApi made from that code.
     */
    public enum Type {
        HEIGHT_300(3),
        HEIGHT_400(4);

        private final int enumCode;
        private final NativeAdViewTypeApi size;

        Type(int enumCode) {
            this.enumCode = enumCode;
            // The size object is built once per constant, when the enum class loads.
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

    /**
     * Private constructor, since the class has only static members.
     */
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        return API.render(context, nativeAd);
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return API.render(context, nativeAd, type);
    }

    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        return API.render(context, nativeAd, type, attributes);
    }

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        return API.render(context, nativeAd, attributes);
    }
}

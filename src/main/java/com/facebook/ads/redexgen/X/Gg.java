/*
 * Renders a NativeBannerAd into a NativeAdLayout sized by a NativeBannerAdView.Type. Null
 * attributes are replaced with defaults, and the view type is set on the internal NativeAdItem. A
 * fresh Fx then binds the ad, and the KI attributes go straight to Fx.D rather than being stored
 * on the ad item. The public overloads end in a render that catches any Throwable and returns the
 * view from Ci.B.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.internal.api.NativeBannerAdViewApi;
import com.facebook.ads.redexgen.impl.NativeAdItem;

public final class Gg implements NativeBannerAdViewApi {
    private static View B(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type viewType, @Nullable NativeAdViewAttributes attributes) {
        if (attributes == null) {
            attributes = new NativeAdViewAttributes();
        }
        ((NativeAdItem) nativeBannerAd.getInternalNativeAd()).setNativeViewType(KJ.B(viewType.getEnumCode()));
        Fx viewBinder = new Fx();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context, viewBinder);
        KI internalAttributes = (KI) attributes.getInternalAttributes();
        viewBinder.D(context, nativeBannerAd, internalAttributes, nativeAdLayout);
        // Full width, with the type's height times J6.B, truncated to int.
        nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (viewType.getHeight() * J6.B)));
        return nativeAdLayout;
    }

    @Override
    public final View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type viewType) {
        // B replaces the null attributes with a default NativeAdViewAttributes.
        return render(context, nativeBannerAd, viewType, null);
    }

    @Override
    @SuppressLint({"CatchGeneralException"})
    public final View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type viewType, @Nullable NativeAdViewAttributes attributes) {
        try {
            return B(context, nativeBannerAd, viewType, attributes);
        } catch (Throwable cause) {
            return Ci.B(context, cause);
        }
    }
}

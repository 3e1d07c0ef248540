/*
 * Renders a NativeAd into a NativeAdLayout, either at the fixed size of a NativeAdView.Type or as
 * a dynamic layout when no type is given. Both paths replace null attributes with defaults and set
 * a view type and the KI attributes on the ad's internal NativeAdItem. A fresh GR then binds the
 * ad into the layout. The public render overloads lead to the four-argument typed form or the
 * three-argument untyped form. Each of these catches any Throwable and returns the view from Ci.B
 * instead.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.internal.api.NativeAdViewApi;
import com.facebook.ads.redexgen.impl.NativeAdItem;

@UiThread
public final class GW implements NativeAdViewApi {
    private static View B(Context context, NativeAd nativeAd, NativeAdView.Type type, @Nullable NativeAdViewAttributes attributes) {
        if (attributes == null) {
            attributes = new NativeAdViewAttributes();
        }
        // The casts assume getInternalAttributes returns a KI and getInternalNativeAd returns a
        // NativeAdItem. Otherwise the ClassCastException is caught in render.
        KI internalAttributes = (KI) attributes.getInternalAttributes();
        ((NativeAdItem) nativeAd.getInternalNativeAd()).setNativeViewType(KJ.B(type.getEnumCode()));
        ((NativeAdItem) nativeAd.getInternalNativeAd()).setAdAttributes(internalAttributes);
        GR viewBinder = new GR();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context, viewBinder);
        viewBinder.D(nativeAdLayout, context, nativeAd, internalAttributes);
        // Full width. Height is the type's height times J6.B, truncated to int.
        nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (type.getHeight() * J6.B)));
        return nativeAdLayout;
    }

    private static View C(Context context, NativeAd nativeAd, @Nullable NativeAdViewAttributes attributes) {
        if (attributes == null) {
            attributes = new NativeAdViewAttributes();
        }
        KI internalAttributes = (KI) attributes.getInternalAttributes();
        ((NativeAdItem) nativeAd.getInternalNativeAd()).setNativeViewType(KJ.RECT_DYNAMIC);
        ((NativeAdItem) nativeAd.getInternalNativeAd()).setAdAttributes(internalAttributes);
        GR viewBinder = new GR();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context, viewBinder);
        viewBinder.D(nativeAdLayout, context, nativeAd, internalAttributes);
        return nativeAdLayout;
    }

    @Override
    public final View render(Context context, NativeAd nativeAd) {
        // The cast picks the attributes overload, so a render call without a type takes the
        // dynamic path. A bare null would be ambiguous between the Type and attributes overloads
        // and would not compile.
        return render(context, nativeAd, (NativeAdViewAttributes) null);
    }

    @Override
    public final View render(Context context, NativeAd nativeAd, NativeAdView.Type viewType) {
        return render(context, nativeAd, viewType, null);
    }

    @Override
    @SuppressLint({"CatchGeneralException"})
    public final View render(Context context, NativeAd nativeAd, NativeAdView.Type viewType, @Nullable NativeAdViewAttributes attributes) {
        // Failures in B, errors included, are caught here and replaced by the view from Ci.B, so
        // they never propagate to the caller.
        try {
            return B(context, nativeAd, viewType, attributes);
        } catch (Throwable cause) {
            return Ci.B(context, cause);
        }
    }

    @Override
    @SuppressLint({"CatchGeneralException"})
    public final View render(Context context, NativeAd nativeAd, @Nullable NativeAdViewAttributes attributes) {
        try {
            return C(context, nativeAd, attributes);
        } catch (Throwable cause) {
            return Ci.B(context, cause);
        }
    }
}

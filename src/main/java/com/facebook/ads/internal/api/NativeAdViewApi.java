/*
 * Four overloads that render a NativeAd into a View. Each can optionally take a NativeAdView.Type,
 * NativeAdViewAttributes or both, and wherever attributes are accepted they may be null.
 */
package com.facebook.ads.internal.api;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

public interface NativeAdViewApi {
    View render(Context context, NativeAd nativeAd);

    View render(Context context, NativeAd nativeAd, NativeAdView.Type viewType);

    View render(Context context, NativeAd nativeAd, NativeAdView.Type viewType, @Nullable NativeAdViewAttributes attributes);

    View render(Context context, NativeAd nativeAd, @Nullable NativeAdViewAttributes attributes);
}

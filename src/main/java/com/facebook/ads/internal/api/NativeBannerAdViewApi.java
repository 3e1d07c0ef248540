/*
 * Renders a NativeBannerAd into a View at the size of a given NativeBannerAdView.Type, optionally
 * styled by NativeAdViewAttributes, which may be null.
 */
package com.facebook.ads.internal.api;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public interface NativeBannerAdViewApi {
    View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type viewType);

    View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type viewType, @Nullable NativeAdViewAttributes attributes);
}

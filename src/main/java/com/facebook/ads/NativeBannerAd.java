/*
 * Public native banner ad. It inherits loading and ad data from NativeAdBase and passes every
 * registerViewForInteraction overload, unchanged, to a NativeBannerAdApi delegate built from the
 * base's internal ad. The icon can be an ImageView or a MediaView, and the list of clickable views
 * may be null.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.api.NativeBannerAdApi;
import com.facebook.ads.redexgen.X.Gf;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    private final NativeBannerAdApi nativeBannerAdApi;

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
        // This is built after super(...) returns, so getInternalNativeAd() reads state the base
        // class has already set up.
        this.nativeBannerAdApi = new Gf(getInternalNativeAd());
    }

    public void registerViewForInteraction(View view, ImageView iconView) {
        nativeBannerAdApi.registerViewForInteraction(view, iconView);
    }

    public void registerViewForInteraction(View view, ImageView iconView, @Nullable List<View> clickableViews) {
        nativeBannerAdApi.registerViewForInteraction(view, iconView, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView iconView) {
        nativeBannerAdApi.registerViewForInteraction(view, iconView);
    }

    public void registerViewForInteraction(View view, MediaView iconView, @Nullable List<View> clickableViews) {
        nativeBannerAdApi.registerViewForInteraction(view, iconView, clickableViews);
    }
}

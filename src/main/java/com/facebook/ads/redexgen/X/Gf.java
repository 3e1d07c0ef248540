/*
 * Backs a native banner ad by wrapping its NativeAdItem, which the constructor marks with the
 * NATIVE_BANNER template. Each registerViewForInteraction overload first prepares the optional
 * icon view or media view. It then registers the ad view with the ad item, passing the clickable
 * list when one is given. Preparing the icon records the icon view on the ad and runs a Gd task
 * through execute, with a Gc callback. If the ad has no icon, an error is reported instead.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.internal.api.NativeBannerAdApi;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.impl.AdCoverImage;
import com.facebook.ads.redexgen.impl.AdErrorFactory;
import com.facebook.ads.redexgen.impl.AdEventListener;
import com.facebook.ads.redexgen.impl.NativeAdItem;

import java.util.List;

public final class Gf implements NativeBannerAdApi {
    private final NativeAdItem B;

    /**
     * The cast fails for any NativeAdBaseApi that is not a NativeAdItem. The ad is marked NATIVE_BANNER at
     * once.
     */
    public Gf(NativeAdBaseApi internalAd) {
        this.B = (NativeAdItem) internalAd;
        this.B.setAdTemplate(KW.NATIVE_BANNER);
    }

    /**
     * Without an ad icon, the listener gets NATIVE_AD_IS_NOT_LOADED if one is set, and the message
     * is logged either way. The icon view stays recorded on the ad.
     */
    private void B(ImageView iconView, NativeAdBaseApi nativeAdBaseApi) {
        NativeAdItem data = (NativeAdItem) nativeAdBaseApi;
        data.setIconViewSet(iconView);
        Gc callback = new Gc(this, iconView, data);
        Gd iconLoadTask = new Gd(callback);
        AdCoverImage icon = data.getAdIcon();
        if (icon != null) {
            iconLoadTask.execute(new Ge(icon.getUrl(), data.getContext()));
            return;
        }
        AdEventListener adEventListener = data.getAdListener();
        if (adEventListener != null) {
            adEventListener.onError(AdErrorFactory.create(AdErrorType.NATIVE_AD_IS_NOT_LOADED));
        }
        Log.e("FBAudienceNetwork", AdErrorType.NATIVE_AD_IS_NOT_LOADED.getDefaultErrorMessage());
    }

    @Override
    public final void registerViewForInteraction(View view, ImageView iconView) {
        registerViewForInteraction(view, iconView, null);
    }

    @Override
    public final void registerViewForInteraction(View view, ImageView iconView, @Nullable List<View> clickableViews) {
        // A null icon view skips loading but is still passed to the registration calls below.
        if (iconView != null) {
            B(iconView, this.B);
        }
        // Null clickableViews falls back to registerViewWithIcon; otherwise registerIconWithViews
        // receives the list.
        if (clickableViews != null) {
            this.B.registerIconWithViews(view, iconView, clickableViews);
        } else {
            this.B.registerViewWithIcon(view, iconView);
        }
    }

    @Override
    public final void registerViewForInteraction(View view, MediaView mediaView) {
        registerViewForInteraction(view, mediaView, null);
    }

    @Override
    public final void registerViewForInteraction(View view, MediaView mediaView, @Nullable List<View> clickableViews) {
        // The media view's API is cast to GB, so a MediaView backed by any other API type throws
        // ClassCastException here.
        if (mediaView != null) {
            ((GB) mediaView.getMediaViewApi()).B(this.B, true);
        }
        // This uses the same fallback for a null list as the icon overload, but calls the
        // component variants.
        if (clickableViews != null) {
            this.B.registerComponentWithViews(view, mediaView, clickableViews);
        } else {
            this.B.registerViewWithComponent(view, mediaView);
        }
    }
}

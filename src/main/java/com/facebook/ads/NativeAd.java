/*
 * Concrete native ad that ties the app's views to the ad's internal NativeAdItem for display and
 * clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.redexgen.X.GB;
import com.facebook.ads.redexgen.impl.NativeAdItem;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public NativeAd(Context context, NativeAdBaseApi internalNativeAd) {
        super(internalNativeAd);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, @Nullable ImageView adIconView) {
        // Same as the four-argument form with no clickable list.
        registerViewForInteraction(view, mediaView, adIconView, null);
    }

    /**
     * Stores the media and icon views on the item, passes the item to the media view's api, and
     * loads the ad icon into adIconView. It then registers either the listed clickable views or,
     * when clickableViews is null, the whole view.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, @Nullable ImageView adIconView, @Nullable List<View> clickableViews) {
        // The cast requires the internal ad to be a NativeAdItem, which the placement-id
        // constructor of NativeAdBase creates.
        NativeAdItem item = (NativeAdItem) getInternalNativeAd();
        item.setMediaViewSet(mediaView);
        item.setIconViewSet(adIconView);
        if (mediaView != null) {
            ((GB) mediaView.getMediaViewApi()).B(item, false);
        }
        NativeAdItem.loadImageInto(item.getAdIcon(), adIconView);
        if (clickableViews != null) {
            item.registerComponentWithViews(view, mediaView, clickableViews);
        } else {
            item.registerViewWithComponent(view, mediaView);
        }
    }
}

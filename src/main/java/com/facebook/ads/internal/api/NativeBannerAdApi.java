/*
 * Binds a native banner ad to its root view plus an icon shown in an ImageView or MediaView,
 * optionally with a list of clickable views that may be null.
 */
package com.facebook.ads.internal.api;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;

import java.util.List;

public interface NativeBannerAdApi {
    void registerViewForInteraction(View view, ImageView iconView);

    void registerViewForInteraction(View view, ImageView iconView, @Nullable List<View> clickableViews);

    void registerViewForInteraction(View view, MediaView mediaView);

    void registerViewForInteraction(View view, MediaView mediaView, @Nullable List<View> clickableViews);
}

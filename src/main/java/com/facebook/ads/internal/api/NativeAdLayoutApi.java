/*
 * Delegate for a NativeAdLayout: it binds to the layout, supplies its measuring delegate, and
 * takes width bounds.
 */
package com.facebook.ads.internal.api;

import com.facebook.ads.NativeAdLayout;

public interface NativeAdLayoutApi {
    void initialize(NativeAdLayout nativeAdLayout);

    AdComponentViewApi getAdComponentViewApi();

    void setMaxWidth(int maxWidth);

    void setMinWidth(int minWidth);
}

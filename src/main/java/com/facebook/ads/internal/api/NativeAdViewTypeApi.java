/*
 * A view type's width, height and int value, all read-only.
 */
package com.facebook.ads.internal.api;

public interface NativeAdViewTypeApi {
    int getHeight();

    int getValue();

    int getWidth();
}

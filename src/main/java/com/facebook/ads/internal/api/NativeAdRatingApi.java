/*
 * A star rating, given as a value read against its scale.
 */
package com.facebook.ads.internal.api;

public interface NativeAdRatingApi {
    double getScale();

    double getValue();
}

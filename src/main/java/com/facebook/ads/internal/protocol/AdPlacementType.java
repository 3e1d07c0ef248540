/*
 * The five ad placement kinds, with no data attached.
 */
package com.facebook.ads.internal.protocol;

public enum AdPlacementType {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    NATIVE_BANNER,
    REWARDED_VIDEO
}

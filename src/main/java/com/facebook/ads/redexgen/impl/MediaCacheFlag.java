/*
 * Internal media cache setting: the public NONE maps to NONE, and every other public flag maps to
 * ALL.
 */
package com.facebook.ads.redexgen.impl;

import com.facebook.ads.NativeAdBase;

public enum MediaCacheFlag {
    NONE,
    ALL;

    public static MediaCacheFlag fromPublicFlag(NativeAdBase.MediaCacheFlag flag) {
        return flag == NativeAdBase.MediaCacheFlag.NONE ? NONE : ALL;
    }
}

/*
 * Immutable holder of two optional strings, hints and mediation data, which
 * NativeAdBase.setExtraHints passes on to the internal ad.
 */
package com.facebook.ads;

import android.support.annotation.Nullable;

public class ExtraHints {
    @Nullable
    private final String hints;
    @Nullable
    private final String mediationData;

    public ExtraHints(@Nullable String hints, @Nullable String mediationData) {
        this.hints = hints;
        this.mediationData = mediationData;
    }

    @Nullable
    public String getHints() {
        return hints;
    }

    @Nullable
    public String getMediationData() {
        return mediationData;
    }
}

/*
 * Implements AudienceNetworkAdsApi by passing initialize, isInitialized and
 * getAdFormatForPlacement straight to static Ia methods. It recognises the ads process by the
 * ":adnw" suffix on its name, and sets I6.B before either process-name check.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.api.AudienceNetworkAdsApi;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

public final class Fv implements AudienceNetworkAdsApi {
    @Override
    public final String getAdsProcessName() {
        I6.B = true;
        return ":adnw";
    }

    @Override
    public final void initialize(Context context, @Nullable MultithreadedBundleWrapper settings, @Nullable AudienceNetworkAds.InitListener listener) {
        Ia.F(context, settings, listener);
    }

    @Override
    public final boolean isInitialized() {
        return Ia.H();
    }

    @Override
    public final int getAdFormatForPlacement(String placementId) {
        return Ia.E(placementId);
    }

    @Override
    public final boolean isInAdsProcess(Context context) {
        I6.B = true;
        String processName = I6.B(context);
        // A null or empty name gives false, because TextUtils.isEmpty accepts null. For example,
        // "com.app:adnw" gives true and "com.app" gives false.
        return !TextUtils.isEmpty(processName) && processName.endsWith(":adnw");
    }
}

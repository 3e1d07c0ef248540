package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAdLayout;

public final class AdChoicesDialogFactory {
    private AdChoicesDialogFactory() {}

    // Without a native ad layout there is nothing to cover, so no reporting layout is made.
    @Nullable
    public static AdReportingLayout create(Context context, AdConfig config, @Nullable String sessionId, @Nullable NativeAdLayout layout) {
        // A new layout is built on each call.
        return layout == null ? null : new AdReportingLayout(context);
    }
}

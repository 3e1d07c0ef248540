/*
 * Reads the ad reporting switch from the SDK's settings bundle. It falls back to the caller's
 * default when there is no bundle or no entry.
 */
package com.facebook.ads.redexgen.impl;

import android.content.Context;

import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.redexgen.X.Ia;

public final class NetworkUtils {
    private NetworkUtils() {}

    // Read from the settings bundle handed in at initialize ("AD_REPORTING_ENABLED": "true"/"false").
    public static boolean isAdReportingEnabled(Context context, boolean defaultValue) {
        MultithreadedBundleWrapper settings = Ia.D();
        String value = settings == null ? null : settings.getString("AD_REPORTING_ENABLED");
        // Any value other than "true", ignoring case, gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}

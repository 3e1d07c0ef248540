/*
 * Writes "event: message" to the Android debug log under the SDK's tag, but only when
 * AdInternalSettings reports a debug build.
 */
package com.facebook.ads.redexgen.impl;

import android.util.Log;

import com.facebook.ads.internal.settings.AdInternalSettings;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String event, String message) {
        if (AdInternalSettings.isDebugBuild()) {
            Log.d("FBAudienceNetwork", event + ": " + message);
        }
    }
}

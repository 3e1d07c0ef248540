/*
 * Debug mode here is the SDK's debug-build setting from AdInternalSettings.
 */
package com.facebook.ads.redexgen.impl;

import android.content.Context;

import com.facebook.ads.internal.settings.AdInternalSettings;

public final class ProcessPriorityConfig {
    private ProcessPriorityConfig() {}

    public static boolean isDebugModeEnabled(Context context) {
        return AdInternalSettings.isDebugBuild();
    }
}

/*
 * Process-wide debug-build flag that stays false until set; it is volatile, so a write on one
 * thread is seen by reads on others.
 */
package com.facebook.ads.internal.settings;

public final class AdInternalSettings {
    private static volatile boolean debugBuild;

    private AdInternalSettings() {}

    public static boolean isDebugBuild() {
        return debugBuild;
    }

    public static void setDebugBuild(boolean debug) {
        debugBuild = debug;
    }
}

/*
 * Process-wide ad settings kept in static volatile fields, so a value set on one thread is seen by
 * reads on others. Test ad type defaults to DEFAULT; test mode and child-directed default to
 * false.
 */
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private static volatile TestAdType testAdType = TestAdType.DEFAULT;
    private static volatile boolean testMode;
    private static volatile boolean childDirected;

    /**
     * Each constant carries the string getAdTypeString returns, equal to its own name.
     */
    public enum TestAdType {
        DEFAULT("DEFAULT"),
        IMG_16_9_LINK("IMG_16_9_LINK");

        private final String adTypeString;

        TestAdType(String adTypeString) {
            this.adTypeString = adTypeString;
        }

        public String getAdTypeString() {
            return adTypeString;
        }
    }

    private AdSettings() {}

    public static TestAdType getTestAdType() {
        return testAdType;
    }

    public static void setTestAdType(TestAdType type) {
        testAdType = type;
    }

    public static boolean isTestMode(Context context) {
        // The result depends only on the static flag from setTestMode, not on the context.
        return testMode;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static boolean isChildDirected() {
        return childDirected;
    }

    public static void setIsChildDirected(boolean isChildDirected) {
        childDirected = isChildDirected;
    }
}

/*
 * Visibility settings parsed from text, ignoring case.
 */
package com.facebook.ads.redexgen.impl;

public enum AdChoicesVisibility {
    DEFAULT,
    ON,
    OFF;

    /**
     * Unknown text such as "maybe" gives DEFAULT, and so does null, because equalsIgnoreCase(null)
     * is false.
     */
    public static AdChoicesVisibility fromString(String value) {
        for (AdChoicesVisibility visibility : values()) {
            if (visibility.name().equalsIgnoreCase(value)) {
                return visibility;
            }
        }
        return DEFAULT;
    }
}

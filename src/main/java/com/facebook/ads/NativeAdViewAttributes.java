/*
 * Fluent styling options for template ads. Each setter stores its value in the wrapped
 * NativeAdViewAttributesApi and returns this so calls chain, and getInternalAttributes hands that
 * same object to the code that renders.
 */
package com.facebook.ads;

import android.graphics.Typeface;

import com.facebook.ads.internal.api.NativeAdViewAttributesApi;
import com.facebook.ads.redexgen.X.KI;

public class NativeAdViewAttributes {
    /**
     * One api per instance, created with it and never replaced, so every setter writes to the
     * object getInternalAttributes returns.
     */
    private final NativeAdViewAttributesApi attributes = new KI();

    /**
     * Example: new NativeAdViewAttributes().setBackgroundColor(a).setCTATextColor(b) writes both
     * values into the same api.
     */
    public NativeAdViewAttributes setBackgroundColor(int backgroundColor) {
        attributes.setBackgroundColor(backgroundColor);
        return this;
    }

    public NativeAdViewAttributes setCTABackgroundColor(int ctaBackgroundColor) {
        attributes.setCTABackgroundColor(ctaBackgroundColor);
        return this;
    }

    public NativeAdViewAttributes setCTABorderColor(int ctaBorderColor) {
        attributes.setCTABorderColor(ctaBorderColor);
        return this;
    }

    public NativeAdViewAttributes setCTATextColor(int ctaTextColor) {
        attributes.setCTATextColor(ctaTextColor);
        return this;
    }

    public NativeAdViewAttributes setPrimaryTextColor(int primaryTextColor) {
        attributes.setPrimaryTextColor(primaryTextColor);
        return this;
    }

    public NativeAdViewAttributes setSecondaryTextColor(int secondaryTextColor) {
        attributes.setSecondaryTextColor(secondaryTextColor);
        return this;
    }

    public NativeAdViewAttributes setTypeface(Typeface typeface) {
        attributes.setTypeface(typeface);
        return this;
    }

    public NativeAdViewAttributesApi getInternalAttributes() {
        return attributes;
    }
}

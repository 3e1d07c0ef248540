/*
 * Styling setters for a rendered native ad view: int colour values for the background, the
 * call-to-action button and both levels of text, plus one typeface.
 */
package com.facebook.ads.internal.api;

import android.graphics.Typeface;

public interface NativeAdViewAttributesApi {
    void setBackgroundColor(int backgroundColor);

    void setCTABackgroundColor(int ctaBackgroundColor);

    void setCTABorderColor(int ctaBorderColor);

    void setCTATextColor(int ctaTextColor);

    void setPrimaryTextColor(int primaryTextColor);

    void setSecondaryTextColor(int secondaryTextColor);

    void setTypeface(Typeface typeface);
}

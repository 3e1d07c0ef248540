/*
 * Holds an immutable star rating, a value on a scale, parsed from a JSON object.
 */
package com.facebook.ads.redexgen.impl;

import android.support.annotation.Nullable;

import com.facebook.ads.internal.api.NativeAdRatingApi;

import org.json.JSONObject;

public final class NativeAdRating implements NativeAdRatingApi {
    private final double value;
    private final double scale;

    private NativeAdRating(double value, double scale) {
        this.value = value;
        this.scale = scale;
    }

    @Nullable
    public static NativeAdRating fromJson(JSONObject data) {
        NativeAdRating rating = null;
        if (data != null) {
            double value = data.optDouble("value", 0.0d);
            double scale = data.optDouble("scale", 0.0d);
            // Returns null for a null object or when either field is missing or zero; for example
            // {"value":4.5} has no scale and yields null.
            if (!(value == 0.0d || scale == 0.0d)) {
                rating = new NativeAdRating(value, scale);
            }
        }
        return rating;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final double getValue() {
        return this.value;
    }
}

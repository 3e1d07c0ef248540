/*
 * An image URL with its width and height, built directly or read from a JSON object.
 */
package com.facebook.ads.redexgen.impl;

import android.support.annotation.Nullable;

import com.facebook.ads.internal.api.NativeAdImageApi;

import org.json.JSONObject;

public final class AdCoverImage implements NativeAdImageApi {
    private final String url;
    private final int width;
    private final int height;

    public AdCoverImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null for null data or an image without a URL.
     */
    @Nullable
    public static AdCoverImage fromJson(@Nullable JSONObject data) {
        // A missing url key reads the same as an empty url, so both give null.
        if (data == null || data.optString("url").isEmpty()) {
            return null;
        }
        // A missing width or height reads as 0 instead of failing.
        return new AdCoverImage(data.optString("url"), data.optInt("width"), data.optInt("height"));
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}

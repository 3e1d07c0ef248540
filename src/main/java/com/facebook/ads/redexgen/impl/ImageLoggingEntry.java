/*
 * Logging record for an image load, identified by its URL.
 */
package com.facebook.ads.redexgen.impl;

public final class ImageLoggingEntry {
    public final String url;

    public ImageLoggingEntry(String url, int height, int width, String requestId, String adType) {
        this.url = url;
    }
}

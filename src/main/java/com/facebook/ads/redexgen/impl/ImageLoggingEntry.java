package com.facebook.ads.redexgen.impl;

public final class ImageLoggingEntry {
    public final String url;
    public final int height;
    public final int width;
    public final String requestId;
    public final String adType;

    public ImageLoggingEntry(String url, int height, int width, String requestId, String adType) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.requestId = requestId;
        this.adType = adType;
    }
}

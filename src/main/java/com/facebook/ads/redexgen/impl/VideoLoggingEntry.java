package com.facebook.ads.redexgen.impl;

public final class VideoLoggingEntry {
    public final String url;
    public final String requestId;
    public final String adType;

    public VideoLoggingEntry(String url, String requestId, String adType) {
        this.url = url;
        this.requestId = requestId;
        this.adType = adType;
    }
}

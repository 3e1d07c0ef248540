/*
 * Value holder exposing a video URL through a public final field.
 */
package com.facebook.ads.redexgen.impl;

public final class VideoLoggingEntry {
    public final String url;

    public VideoLoggingEntry(String url, String requestId, String adType) {
        this.url = url;
    }
}

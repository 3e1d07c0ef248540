/*
 * Logging record for an ad error, identified by its request id.
 */
package com.facebook.ads.redexgen.impl;

public final class ErrorLoggingEntry {
    public final String requestId;

    public ErrorLoggingEntry(String requestId, String adType) {
        this.requestId = requestId;
    }
}

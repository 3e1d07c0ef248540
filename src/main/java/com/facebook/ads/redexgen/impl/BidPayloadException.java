/*
 * A checked exception for a bad bid payload that carries an AdErrorType alongside its message.
 */
package com.facebook.ads.redexgen.impl;

import com.facebook.ads.internal.protocol.AdErrorType;

public final class BidPayloadException extends Exception {
    private final AdErrorType type;

    public BidPayloadException(AdErrorType type, String message) {
        super(message);
        this.type = type;
    }

    public AdErrorType getType() {
        return type;
    }
}

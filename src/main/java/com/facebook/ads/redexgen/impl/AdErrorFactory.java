/*
 * An internal error made of an error type and a message. toAdError turns it into a public AdError
 * that carries the type's code.
 */
package com.facebook.ads.redexgen.impl;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.protocol.AdErrorType;

public final class AdErrorFactory {
    private final AdErrorType type;
    private final String message;

    public AdErrorFactory(AdErrorType type, String message) {
        this.type = type;
        // A null message takes the type's default, so create(type) and create(type, null) build
        // the same error.
        this.message = message == null ? type.getDefaultErrorMessage() : message;
    }

    public static AdErrorFactory create(AdErrorType type, String message) {
        return new AdErrorFactory(type, message);
    }

    public static AdErrorFactory create(AdErrorType type) {
        return new AdErrorFactory(type, null);
    }

    public AdErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public AdError toAdError() {
        return new AdError(type.getErrorCode(), message);
    }
}

/*
 * Error kinds the SDK reports, each with a numeric code and a fixed English default message.
 */
package com.facebook.ads.internal.protocol;

import com.facebook.ads.AdError;

public enum AdErrorType {
    /**
     * Six constants (the first five and SHOW_CALLED_BEFORE_LOAD) copy their code from a public
     * AdError constant when the class initializes, so they stay equal to it. The other seven use
     * the literal codes 2003, 2100, 1012 and 6001 to 6004, written here.
     */
    NETWORK_ERROR(AdError.NETWORK_ERROR.getErrorCode(), "Network Error"),
    NO_FILL(AdError.NO_FILL.getErrorCode(), "No Fill"),
    SERVER_ERROR(AdError.SERVER_ERROR.getErrorCode(), "Server Error"),
    INTERNAL_ERROR(AdError.INTERNAL_ERROR.getErrorCode(), "Internal Error"),
    CACHE_FAILURE_ERROR(AdError.CACHE_ERROR.getErrorCode(), "Cache Error"),
    PARSER_ERROR(2003, "Failed to parse the ad response"),
    BROKEN_MEDIA_ERROR(2100, "Failed to load Media."),
    BID_PAYLOAD_ERROR(1012, "Invalid bid payload"),
    NATIVE_AD_IS_NOT_LOADED(6001, "Native ad is not loaded"),
    UNSUPPORTED_AD_ASSET_NATIVEAD(6002, "Unsupported ad asset"),
    NO_MEDIAVIEW_IN_NATIVEAD(6003, "MediaView is missing."),
    NO_ICONVIEW_IN_NATIVEBANNERAD(6004, "AdIconView is missing."),
    SHOW_CALLED_BEFORE_LOAD(AdError.SHOW_CALLED_BEFORE_LOAD_ERROR.getErrorCode(), "Show called before load");

    private final int errorCode;
    private final String defaultErrorMessage;

    AdErrorType(int errorCode, String defaultErrorMessage) {
        this.errorCode = errorCode;
        this.defaultErrorMessage = defaultErrorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDefaultErrorMessage() {
        return defaultErrorMessage;
    }
}

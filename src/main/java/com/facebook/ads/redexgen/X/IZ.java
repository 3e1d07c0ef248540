/*
 * Holds an initialization result as an immutable pair of a success flag and a message. Both are
 * stored without checks and returned unchanged by the getters.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AudienceNetworkAds;

public final class IZ implements AudienceNetworkAds.InitResult {
    private final String B;
    private final boolean C;

    public IZ(boolean success, String message) {
        this.C = success;
        this.B = message;
    }

    @Override
    public final String getMessage() {
        return this.B;
    }

    @Override
    public final boolean isSuccess() {
        return this.C;
    }
}

package com.facebook.ads.redexgen.X;

/**
 * A bid payload as the request carries it to the server.
 */
public final class Kb {
    public final String B;

    /**
     * Sent unchanged as the request's bid field.
     */
    public Kb(String payload) {
        this.B = payload;
    }
}

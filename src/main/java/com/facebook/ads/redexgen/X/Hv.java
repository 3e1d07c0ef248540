/*
 * Carries one throwable in a public field and holds no other state.
 */
package com.facebook.ads.redexgen.X;

public final class Hv {
    public final Throwable A;

    public Hv(Throwable throwable) {
        this.A = throwable;
    }
}

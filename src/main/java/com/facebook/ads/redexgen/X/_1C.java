/*
 * Passes a position on to the _1F listener that _1H.B returns for the adapter, and does nothing
 * when that is null.
 */
package com.facebook.ads.redexgen.X;

public final class _1C implements _1B {
    private final _1H B;

    public _1C(_1H adapter) {
        this.B = adapter;
    }

    @Override
    public final void A(int position) {
        _1F listener = _1H.B(this.B);
        if (listener != null) {
            listener.A(position);
        }
    }
}

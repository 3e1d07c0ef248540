/*
 * Listener for a position event and for a per-position load result.
 */
package com.facebook.ads.redexgen.X;

public interface _1F {
    void A(int position);

    void B(int position, boolean loaded);
}

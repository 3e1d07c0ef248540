/*
 * A callback that takes one position; _1C implements it.
 */
package com.facebook.ads.redexgen.X;

public interface _1B {
    void A(int position);
}

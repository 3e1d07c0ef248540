/*
 * Something that _2w can release by ad id through destroy().
 */
package com.facebook.ads.redexgen.X;

public interface _2V {
    void destroy();
}

/*
 * Callback that the viewability checker invokes once its visibility conditions hold.
 */
package com.facebook.ads.redexgen.impl;

public interface ScrollListener {
    void onViewable();
}

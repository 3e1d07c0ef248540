/*
 * Smallest contract every ad shares: its placement id and a destroy call.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}

/*
 * Receives one message: its code, an ad id and a data bundle.
 */
package com.facebook.ads.redexgen.X;

import android.os.Bundle;

public interface _2T {
    void A(int what, String adId, Bundle data);
}

/*
 * Callbacks an adapter uses to report a click and a logged impression.
 */
package com.facebook.ads.redexgen.impl;

public interface AdapterListener {
    void onAdClicked();

    void onLoggingImpression();
}

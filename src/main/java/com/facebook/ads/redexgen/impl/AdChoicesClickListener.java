/*
 * Opens the ad's AdChoices dialog on any click of the view it is attached to.
 */
package com.facebook.ads.redexgen.impl;

import android.view.View;

public final class AdChoicesClickListener implements View.OnClickListener {
    private final NativeAdItem ad;

    public AdChoicesClickListener(NativeAdItem ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        ad.showAdChoicesDialog();
    }
}

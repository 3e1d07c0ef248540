/*
 * Turns each listener callback into one message to the _2T listener, tagged with the ad id given
 * at construction. A load message carries the controller's B() value, and an error message carries
 * the error's code and text. All other events send an empty bundle.
 */
package com.facebook.ads.redexgen.X;

import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;

// Sends each event of a rewarded video ad to the message listener, under the ad's id.
public final class _2n implements S2SRewardedVideoAdExtendedListener {
    private final String A;
    private final _2T B;
    private final _2d C;

    public _2n(String adId, _2T messageListener, _2d controller, _2j model) {
        this.A = adId;
        this.B = messageListener;
        this.C = controller;
    }

    /**
     * Every callback goes through here, so the ad id is attached in one place.
     */
    private void A(int what, Bundle data) {
        this.B.A(what, this.A, data);
    }

    /**
     * Messages name the ad by the stored id, not by the Ad passed in.
     */
    @Override
    public final void onAdLoaded(Ad ad) {
        Bundle data = new Bundle();
        // Read from the controller at the moment the load is reported.
        data.putLong(Fl.KEY_LOADED_AT, this.C.B());
        A(Fl.LOADED, data);
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        Bundle data = new Bundle();
        // The error is split into its code and message, since a Bundle entry holds only simple
        // values here.
        data.putInt(Fl.KEY_ERROR_CODE, error.getErrorCode());
        data.putString(Fl.KEY_ERROR_MESSAGE, error.getErrorMessage());
        A(Fl.ERROR, data);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        A(Fl.CLICKED, new Bundle());
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        A(Fl.IMPRESSION, new Bundle());
    }

    @Override
    public final void onRewardedVideoCompleted() {
        A(Fl.COMPLETED, new Bundle());
    }

    @Override
    public final void onRewardedVideoClosed() {
        A(Fl.CLOSED, new Bundle());
    }
}

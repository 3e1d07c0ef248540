/*
 * Holds what a client asked for in one rewarded video: the context, ad id, placement, extra hints
 * and mediation data.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardData;

// A rewarded video ad of the ads process, as a client asked for it.
public final class _2j implements Ad {
    public final Context D;
    public final String C;
    public final String I;
    public final String F;
    public final String H;
    /**
     * Reward data, possibly null, which may be set later; _2b hands it to the controller when a
     * load finishes.
     */
    public RewardData J;

    public _2j(Context context, String adId, String placementId, String extraHints, String mediationData) {
        this.D = context;
        this.C = adId;
        this.I = placementId;
        this.F = extraHints;
        this.H = mediationData;
    }

    /**
     * Returns itself, for listener calls that take an Ad.
     */
    public final Ad A() {
        return this;
    }

    @Override
    public final String getPlacementId() {
        return this.I;
    }

    @Override
    public final void destroy() {
        // Removes this ad id from the shared _2w registry and destroys whatever was stored under
        // it.
        _2w.B().D(this.C);
    }
}

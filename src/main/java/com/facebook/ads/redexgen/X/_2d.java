/*
 * Loads and shows one rewarded video ad at a time through an AdLoader and reports events to the
 * listener D built at construction. Flag B records whether an ad is loaded. It is cleared on each
 * new load, show or teardown, and set from outside through the static E accessor. Each load
 * destroys the previous loader before creating a new one, so C holds at most one loader.
 */
package com.facebook.ads.redexgen.X;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.impl.AdLoader;

public final class _2d implements _2V {

    private static final String F = _2d.class.getSimpleName();

    private boolean B = false;

    private final _2j E;
    private final S2SRewardedVideoAdExtendedListener D;

    private AdLoader C;

    public _2d(
            _2j model, _2T messageListener, String adId) {
        this.E = model;
        this.D = new _2n(adId, messageListener, this, model);
    }

    public final void A(final String bidPayload, final boolean failOnCacheFailure) {
        try {
            // Any exception from the load is logged, reported through Hx.D and passed to the
            // listener as internal error 2004 instead of being thrown.
            F(bidPayload, failOnCacheFailure);
        } catch (Exception e) {
            Log.e(F, "Error loading rewarded video ad", e);
            Hx.D(
                    this.E.D,
                    "api",
                    Hw.Y,
                    new Hv(e));
            D.onError(E.A(),
                    AdError.internalError(2004));
        }
    }

    public final boolean F(int appOrientation) {
        // Showing requires the loaded flag. The flag is cleared after a show, so a second show
        // fails until the flag is set again.
        if (!this.B) {
            this.D.onError(E.A(), AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
            return false;
        }
        if (this.C != null) {
            this.C.config.C(appOrientation);
            this.C.show();
            this.B = false;
            return true;
        }
        this.B = false;
        return false;
    }

    @Override
    public final void destroy() {
        G(true);
    }

    private void F(String bidPayload, boolean failOnCacheFailure) {
        // A loader that exists while nothing is loaded means an earlier load has not finished.
        // That load only triggers a warning and is then torn down.
        if (!this.B && this.C != null) {
            Log.w(F, "An ad load is already in progress. You should wait for adLoaded() to be called");
        }
        G(false);
        this.B = false;
        // Requests one ad of rewarded video type at size KV.H, using the model's placement id,
        // extra hints and mediation data.
        _25 adRequestConfig = new _25(this.E.I,
                KW.REWARDED_VIDEO, AdPlacementType.REWARDED_VIDEO, KV.H, 1);
        adRequestConfig.E(failOnCacheFailure);
        adRequestConfig.D(this.E.F);
        adRequestConfig.G(this.E.H);
        this.C = new AdLoader(this.E.D, adRequestConfig);
        this.C.setListener(new _2b(this));
        this.C.loadAd(bidPayload);
    }

    private void G(boolean destroyAd) {
        if (this.C != null) {
            // The listener is swapped before destroy runs, so any callbacks fired during teardown
            // go to _2c and not to the load listener.
            this.C.setListener(new _2c(this));
            this.C.destroy(destroyAd);
            this.C = null;
            this.B = false;
        }
    }

    public final void E(RewardData rewardData) {
        this.E.J = rewardData;
        // The reward data is always stored on the model, but it reaches the loader only once an ad
        // is loaded.
        if (this.B) {
            this.C.setRewardData(rewardData);
        }
    }

    public final boolean D() {
        return this.B;
    }

    public final boolean C() {
        // The ad counts as invalid when there is no loader or the loader reports its ad
        // invalidated.
        return this.C == null || this.C.isAdInvalidated();
    }

    public final long B() {
        return this.C != null ? this.C.getLoadedAt() : -1L;
    }

    public static S2SRewardedVideoAdExtendedListener D(_2d controller) {
        return controller.D;
    }

    public static _2j C(_2d controller) {
        return controller.E;
    }

    public static boolean E(_2d controller, boolean loaded) {
        controller.B = loaded;
        return loaded;
    }

    public static void B(_2d controller, boolean destroyAd) {
        controller.G(destroyAd);
    }
}

package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.impl.AdErrorFactory;
import com.facebook.ads.redexgen.impl.NativeAdapter;

import java.util.List;

// The loader listener of a load in progress or loaded.
public final class _2b extends _2c {
    /**
     * Load, error, impression and click events reach the controller's listener, each naming the
     * model as the ad.
     */
    public _2b(_2d controller) {
        super(controller);
    }

    @Override
    public final void onAdLoaded(List<NativeAdapter> adapters) {
        _2d.E(this.A, true);
        _2j model = _2d.C(this.A);
        // Reward data set before the load finished is handed over now.
        if (model.J != null) {
            this.A.E(model.J);
        }
        // The listener gets the model, not the loaded adapters.
        _2d.D(this.A).onAdLoaded(model.A());
    }

    @Override
    public final void onError(AdErrorFactory error) {
        _2d.E(this.A, false);
        _2d.D(this.A).onError(_2d.C(this.A).A(), error.toAdError());
    }

    @Override
    public final void onLoggingImpression() {
        _2d.D(this.A).onLoggingImpression(_2d.C(this.A).A());
    }

    @Override
    public final void onAdClicked() {
        _2d.D(this.A).onAdClicked(_2d.C(this.A).A());
    }
}

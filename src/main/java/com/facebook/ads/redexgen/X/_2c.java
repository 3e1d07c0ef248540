package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.impl.AdLoaderListener;

// The loader listener after teardown: load events are dropped, but an ad still on screen reports
// its completion and close.
public class _2c extends AdLoaderListener {
    final _2d A;

    public _2c(_2d controller) {
        this.A = controller;
    }

    /**
     * Final, so _2b reports completion and close the same way.
     */
    @Override
    public final void onRewardedVideoCompleted() {
        _2d.D(this.A).onRewardedVideoCompleted();
    }

    @Override
    public final void onRewardedVideoClosed() {
        _2d.D(this.A).onRewardedVideoClosed();
    }
}

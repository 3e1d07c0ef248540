package com.facebook.ads.redexgen.impl;

import android.view.View;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.redexgen.X.Dv;

// AdChoices marks open the AdChoices dialog and carousel cards handle their own clicks, so
// neither becomes a click target of the ad.
public final class DefaultTraversalPredicate implements ViewTraversalPredicate {
    @Override
    public boolean shouldIgnore(View view) {
        // Both AdChoices view kinds are matched, as is Dv, so none of them becomes a click target.
        return view instanceof AdChoicesView || view instanceof AdOptionsView || view instanceof Dv;
    }
}

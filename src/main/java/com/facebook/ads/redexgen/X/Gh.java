/*
 * Tags a view with a native component tag through MZ.B, and does nothing when either the view or
 * the tag is null.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.api.NativeComponentTagApi;

public final class Gh implements NativeComponentTagApi {
    @Override
    public final void tagView(View view, NativeAdBase.NativeComponentTag tag) {
        if (view != null && tag != null) {
            MZ.B(view, tag);
        }
    }
}

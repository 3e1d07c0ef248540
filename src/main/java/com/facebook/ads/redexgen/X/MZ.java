package com.facebook.ads.redexgen.X;

import android.view.View;

import com.facebook.ads.NativeAdBase;

public final class MZ {
    // View tag key; its top byte is non-zero, as View.setTag(int, Object) requires.
    public static final int A = 0xA1000001;

    private MZ() {}

    /**
     * Read back with getTag(A) to learn which ad part the view shows.
     */
    public static void B(View view, NativeAdBase.NativeComponentTag tag) {
        view.setTag(A, tag);
    }
}

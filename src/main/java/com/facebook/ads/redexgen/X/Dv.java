/*
 * Horizontal, non-reversed RecyclerView that works out a child spacing of 4 times J6.B, truncated
 * to int, and exposes it through getChildSpacing for callers to apply.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class Dv extends RecyclerView {
    private final int B = (int) (4.0f * J6.B);

    public Dv(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public final int getChildSpacing() {
        return this.B;
    }
}

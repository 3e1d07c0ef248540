/*
 * A RecyclerView view holder whose h() returns the item view it was built with.
 */
package com.facebook.ads.redexgen.X;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HZ extends RecyclerView.ViewHolder {
    public HZ(View view) {
        super(view);
    }

    public final View h() {
        return this.itemView;
    }
}

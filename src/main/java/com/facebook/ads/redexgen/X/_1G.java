package com.facebook.ads.redexgen.X;

import android.support.v7.widget.RecyclerView;

public abstract class _1G<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int C();

    public abstract void M(VH holder, int position);

    @Override
    public final int getItemCount() {
        return C();
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        M(holder, position);
    }
}

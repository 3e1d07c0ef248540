/*
 * Base RecyclerView adapter over a list of NativeAdItem objects. It reports the list size, gives
 * each item view side margins based on the recycler's child spacing, and loads an item's cover
 * image into an ImageView. Other classes can reach the optional listener C and the _1C object E
 * only through the static accessors B and C.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.redexgen.impl.AdCoverImage;
import com.facebook.ads.redexgen.impl.ImageLoader;
import com.facebook.ads.redexgen.impl.NativeAdItem;

import java.util.List;

public abstract class _1H
    extends RecyclerView.Adapter<HZ> {

    private static final int F =
            (int) (4.0f * J6.B);

    @Nullable
    private _1F C;

    private final int D;

    private final _1B E =
            new _1C(this);

    public final List<NativeAdItem> B;

    public _1H(Dv recyclerView,
            List<NativeAdItem> items) {
        // The spacing is read only once, here, so later changes to the recycler's child spacing do
        // not reach this adapter.
        this.D = recyclerView.getChildSpacing();
        this.B = items;
    }

    @Override public final int getItemCount() {
        return this.B.size();
    }

    public final void Q(ImageView imageView, int position) {
        final NativeAdItem item = this.B.get(position);
        AdCoverImage adCoverImage = item.getAdCoverImage();
        // For an item without a cover image, nothing is requested and the ImageView is left as it
        // was.
        if (adCoverImage != null) {
            ImageLoader imageRequest =
                    new ImageLoader(imageView).withoutResize();
            imageRequest.setListener(
                    new _1E(this, position, item));
            imageRequest.load(adCoverImage.getUrl());
        }
    }

    // The first and last items get double spacing on their outer edge.
    private ViewGroup.MarginLayoutParams layoutParamsFor(int position) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // With spacing 8 and three items, item 0 gets left 16 and right 8, and item 2 gets left 8
        // and right 16. A single item gets 16 on both sides.
        marginLayoutParams.setMargins(
            position == 0 ? this.D * 2 : this.D,
            0,
            position >= this.B.size() - 1 ? this.D * 2 : this.D,
            0);
        return marginLayoutParams;
    }

    @Override public void onBindViewHolder(HZ holder,
                            int position) {
        // Only the margins are set here, so an override that skips this call loses them.
        holder.h().setLayoutParams(layoutParamsFor(position));
    }

    public final void S(_1F listener) {
        this.C = listener;
    }

    public static _1B C(
            _1H adapter) {
        return adapter.E;
    }

    public static _1F B(
            _1H adapter) {
        return adapter.C;
    }
}

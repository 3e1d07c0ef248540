/*
 * Pager adapter for a native ad scroll view. N pulls a bounded number of ads into its own list and
 * marks each for horizontal scrolling. Each page is then built by the view's provider or by
 * NativeAdView.render, and torn down in the matching way.
 */
package com.facebook.ads.redexgen.X;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.redexgen.impl.NativeAdItem;

import java.util.ArrayList;
import java.util.List;

public final class GT extends PagerAdapter {
    private final GV A;
    private final List<NativeAd> B = new ArrayList<>();

    public GT(GV scrollView) {
        this.A = scrollView;
    }

    public final void N() {
        this.B.clear();
        // Takes at most GV.B(this.A) ads, or fewer when fewer unique ads exist: 5 against 3 unique
        // ads gives 3.
        int count = Math.min(GV.B(this.A), GV.C(this.A).getUniqueNativeAdCount());
        for (int i = 0; i < count; i++) {
            NativeAd ad = GV.C(this.A).nextNativeAd();
            ((NativeAdItem) ad.getInternalNativeAd()).setHorizontalScroll(true);
            this.B.add(ad);
        }
        // Tells the pager the count has changed, so it rebuilds its pages.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.B.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        NativeAd ad = this.B.get(position);
        NativeAdScrollView.AdViewProvider provider = GV.D(this.A);
        View view;
        if (provider != null) {
            view = provider.createView(ad, position);
        } else if (GV.E(this.A) != null) {
            view = NativeAdView.render(GV.F(this.A), ad, GV.E(this.A), GV.G(this.A));
        } else {
            view = NativeAdView.render(GV.F(this.A), ad, GV.G(this.A));
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Once N has shrunk the list, a stale position only has its view removed from the
        // container.
        if (position < this.B.size()) {
            if (GV.D(this.A) != null) {
                GV.D(this.A).destroyView(this.B.get(position), (View) object);
            } else {
                this.B.get(position).unregisterView();
            }
        }
        container.removeView((View) object);
    }
}

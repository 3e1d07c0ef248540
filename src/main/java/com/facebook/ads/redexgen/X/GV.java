/*
 * Builds a horizontally paging carousel of native ads and adds it to the NativeAdScrollView it is
 * given. The constructor checks its inputs and stores them in final fields. It then sizes the GU
 * pager from the view type or the dp height, attaches a GT adapter built from this instance, and
 * applies a default inset. Only after that does it call adapter.N() and add the pager to the
 * scroll view. The static accessors hand the stored fields to any code holding a GV.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.internal.api.NativeAdScrollViewApi;

public final class GV implements NativeAdScrollViewApi {
    private final Context C;
    private final NativeAdsManager D;
    private final GU G;
    private final int E;
    @Nullable
    private final NativeAdScrollView.AdViewProvider H;
    @Nullable
    private final NativeAdView.Type F;
    private final NativeAdViewAttributes B;

    public GV(NativeAdScrollView scrollView, Context context, NativeAdsManager adsManager, final @Nullable NativeAdScrollView.AdViewProvider viewProvider, final int heightInDp, final @Nullable NativeAdView.Type type, NativeAdViewAttributes attributes, final int adCount) {
        super();
        // A manager that is not loaded fails with IllegalStateException before any field is
        // stored.
        if (adsManager.isLoaded()) {
            if (type != null || viewProvider != null || heightInDp > 0) {
                this.C = context;
                this.D = adsManager;
                this.B = attributes;
                this.H = viewProvider;
                this.F = type;
                this.E = adCount;
                GT adapter = new GT(this);
                this.G = new GU(context);
                // A non-null type takes precedence over heightInDp. When only an AdViewProvider is
                // given, GU.B is never called and the pager keeps its own height.
                if (this.F != null) {
                    GU.B(this.G, (int) (this.F.getHeight() * J6.B));
                } else if (heightInDp > 0) {
                    GU.B(this.G, (int) (heightInDp * J6.B));
                }
                this.G.setAdapter(adapter);
                // This call must come after G is assigned, because setInset dereferences G.
                setInset(20);
                adapter.N();
                scrollView.addView(this.G);
                return;
            }
            throw new IllegalArgumentException("Must provide a NativeAdView.Type, AdViewProvider or a nativeAdViewHeightDp");
        }
        throw new IllegalStateException("NativeAdsManager not loaded");
    }

    public static int B(GV api) {
        return api.E;
    }

    public static NativeAdsManager C(GV api) {
        return api.D;
    }

    public static NativeAdScrollView.AdViewProvider D(GV api) {
        return api.H;
    }

    public static NativeAdView.Type E(GV api) {
        return api.F;
    }

    public static Context F(GV api) {
        return api.C;
    }

    public static NativeAdViewAttributes G(GV api) {
        return api.B;
    }

    @Override
    public final void setInset(int inset) {
        // A zero or negative inset changes nothing. The margin divides by 2 as an integer first,
        // so inset 5 gives round(J6.B * 2) and inset 1 gives a margin of 0. The default inset of
        // 20 gives padding round(J6.B * 20) and margin round(J6.B * 10).
        if (inset > 0) {
            int paddingInPx = Math.round(J6.B * inset);
            this.G.setPadding(paddingInPx, 0, paddingInPx, 0);
            this.G.setPageMargin(Math.round(J6.B * (inset / 2)));
            this.G.setClipToPadding(false);
        }
    }
}

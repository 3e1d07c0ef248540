/*
 * Carries the settings of one ad request. The placement id, template, size, placement type,
 * requested count and cache flags are fixed at construction, and optional fields are set
 * afterwards. A combines these with global AdSettings values into a Ki request on a worker thread.
 * B works out the placement type when none was given. D starts at -1 and stays there until C
 * stores an app orientation.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.facebook.ads.AdSettings;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.impl.MediaCacheFlag;

import java.util.EnumSet;

public final class _25 {
    public final String I;
    public final KV B;
    public final KW C;
    public final EnumSet<CacheFlag> E;
    private final int L;
    private final AdPlacementType K;
    @Nullable
    public MediaCacheFlag J;
    public boolean G;
    @Nullable
    public String F;
    public int D;
    @Nullable
    public String H;

    public _25(
            String placementId,
            KW adTemplate,
            AdPlacementType placementType,
            KV adSize,
            int numAdRequested) {
        // Without explicit flags, the request uses only CacheFlag.NONE.
        this(placementId, adTemplate, placementType, adSize, numAdRequested,
                EnumSet.of(CacheFlag.NONE));
    }

    public _25(
            String placementId,
            KW adTemplate,
            AdPlacementType placementType,
            KV adSize,
            int numAdRequested,
            EnumSet<CacheFlag> cacheFlags) {
        this.I = placementId;
        this.K = placementType;
        this.B = adSize;
        this.L = numAdRequested;
        this.E = cacheFlags;
        this.C = adTemplate;
        this.D = -1;
    }

    public final void D(@Nullable String extraHints) {
        this.F = extraHints;
    }

    public final void E(boolean failOnCacheFailure) {
        this.G = failOnCacheFailure;
    }

    public final void F(@Nullable MediaCacheFlag mediaCacheFlag) {
        this.J = mediaCacheFlag;
    }

    public final void G(@Nullable String mediationData) {
        this.H = mediationData;
    }

    @WorkerThread
    public final Ki A(Context context, Kb bidPayload) {
        // The size is passed as height then width, and only when B is set. The test ad type string
        // is sent only when it differs from DEFAULT. Of the optional fields, only F goes into the
        // request.
        return new Ki(
                context,
                Ij.B().B(context, false),
                this.I,
                (this.B != null)
                        ? new M9(this.B.getHeight(), this.B.getWidth())
                        : null,
                this.C,
                (AdSettings.getTestAdType() != AdSettings.TestAdType.DEFAULT) ? AdSettings.getTestAdType().getAdTypeString()
                        : null,
                this.L,
                AdSettings.isTestMode(context),
                AdSettings.isChildDirected(),
                bidPayload,
                L0.E(JA
                        .f(context)),
                this.F);
    }

    public final AdPlacementType B() {
        // An explicit placement type wins. Otherwise, no size means NATIVE, KV.H means
        // INTERSTITIAL and any other size means BANNER.
        if (this.K != null) {
            return this.K;
        }
        if (this.B == null) {
            return AdPlacementType.NATIVE;
        }
        if (this.B == KV.H) {
            return AdPlacementType.INTERSTITIAL;
        }
        return AdPlacementType.BANNER;
    }

    public final void C(int appOrientation) {
        this.D = appOrientation;
    }
}

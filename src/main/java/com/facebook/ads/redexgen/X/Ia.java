package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Ia {
    /**
     * Written and read from any thread. The concurrent map refuses null keys and values.
     */
    private static final Map<String, AdPlacementType> A = new ConcurrentHashMap<>();
    @Nullable
    private static volatile MultithreadedBundleWrapper C;
    private static volatile boolean E;

    private Ia() {}

    /**
     * Neither argument may be null. A later call for the same id replaces the type.
     */
    public static void B(String placementId, AdPlacementType type) {
        A.put(placementId, type);
    }

    /**
     * Null until F receives a non-null bundle.
     */
    @Nullable
    public static MultithreadedBundleWrapper D() {
        return C;
    }

    // -1 for a placement the loader never requested.
    public static int E(String placementId) {
        AdPlacementType type = placementId == null ? null : A.get(placementId);
        // Follows the declaration order of AdPlacementType, so reordering its constants changes
        // the result.
        return type == null ? -1 : type.ordinal();
    }

    /**
     * A null settings bundle keeps the one already kept, so the messenger service starting in the
     * same process does not drop the app's settings.
     */
    public static void F(Context context, @Nullable MultithreadedBundleWrapper settings,
            @Nullable AudienceNetworkAds.InitListener listener) {
        if (settings != null) {
            C = settings;
        }
        G(context);
        if (listener != null) {
            // The listener hears of success on every call, on the calling thread.
            listener.onInitialized(new IZ(true, "Initialized"));
        }
    }

    /**
     * J6.G throws on a null context, so E stays false then.
     */
    public static void G(Context context) {
        J6.G(context);
        E = true;
    }

    public static boolean H() {
        return E;
    }
}

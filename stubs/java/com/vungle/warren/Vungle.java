// Stand-in for the ad network SDK (Vungle, com.vungle.warren): only what VungleAdapter calls.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {

    // Kept so that tests can count inits and drive the other outcomes through the adapter's callbacks.
    public static int inits;
    public static InitCallback lastInit;
    public static LoadAdCallback lastLoad;
    public static PlayAdCallback lastPlay;

    private static boolean initialized;
    private static Context context;
    private static final Set<String> cached = new HashSet<>();

    private Vungle() {
    }

    public static void reset() {
        inits = 0;
        lastInit = null;
        lastLoad = null;
        lastPlay = null;
        initialized = false;
        cached.clear();
    }

    public static void init(String appId, Context appContext, InitCallback callback) {
        inits++;
        lastInit = callback;
        if (appId.isEmpty()) {
            callback.onError(new VungleException(6));
            return;
        }
        context = appContext;
        initialized = true;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Reports onAdLoad at once with nothing fetched, where the Vungle SDK downloads the ad over
     * the network first.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        lastLoad = callback;
        if (!initialized) {
            callback.onError(placementId, new VungleException(9));
            return;
        }
        cached.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static boolean canPlayAd(String placementId) {
        return cached.contains(placementId);
    }

    /** Starts at once; the ad ends, completed, when the main looper next runs. */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        // Shows nothing, unlike Vungle, which opens a full-screen player.
        lastPlay = callback;
        cached.remove(placementId);
        callback.onAdStart(placementId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdEnd(placementId, true, false));
    }

    public static VungleNativeAd getNativeAd(String placementId, PlayAdCallback callback) {
        lastPlay = callback;
        return () -> new View(context);
    }
}

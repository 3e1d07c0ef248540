/*
 * Static facade for SDK start-up and placement queries; each call forwards to one
 * AudienceNetworkAdsApi created when the class loads and shared by all callers.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Bundle;

import com.facebook.ads.internal.api.AudienceNetworkAdsApi;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.redexgen.X.Fv;

public final class AudienceNetworkAds {
    private static final AudienceNetworkAdsApi API = new Fv();

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    private AudienceNetworkAds() {}

    public static void initialize(Context context, Bundle settings, InitListener listener) {
        // A non-null settings bundle is wrapped in MultithreadedBundleWrapper before it is passed
        // on; null stays null.
        API.initialize(context, settings == null ? null : new MultithreadedBundleWrapper(settings), listener);
    }

    public static boolean isInitialized(Context context) {
        // Answered by the shared api alone; the context is not passed on.
        return API.isInitialized();
    }

    public static boolean isInAdsProcess(Context context) {
        return API.isInAdsProcess(context);
    }

    public static int getAdFormatForPlacement(String placementId) {
        return API.getAdFormatForPlacement(placementId);
    }
}

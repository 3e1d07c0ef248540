/*
 * SDK start-up contract: initialize with settings and a listener, check whether that has happened,
 * name or detect the ads process, and map a placement to its format code.
 */
package com.facebook.ads.internal.api;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

public interface AudienceNetworkAdsApi {
    String getAdsProcessName();

    void initialize(Context context, MultithreadedBundleWrapper settings, AudienceNetworkAds.InitListener listener);

    boolean isInitialized();

    int getAdFormatForPlacement(String placementId);

    boolean isInAdsProcess(Context context);
}

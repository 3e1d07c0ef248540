// Stand-in for the ad network SDK (Vungle, com.vungle.warren): only what VungleAdapter calls.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
